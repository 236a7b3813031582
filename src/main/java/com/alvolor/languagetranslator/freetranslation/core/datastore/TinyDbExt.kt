/*
 * Turns TinyDB into Kotlin property delegates, so a class can write `var x by db.string()` and
 * route every read and write through the store. Each builder returns a ReadWriteProperty whose
 * getValue fetches by key with a fallback and whose setValue writes the value straight back.
 */
package com.alvolor.languagetranslator.freetranslation.core.datastore

import com.alvolor.languagetranslator.freetranslation.core.utils.TinyDB
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The key defaults to the property's own name, so renaming a property points it at a different
 * stored entry; pass key to keep a fixed one.
 */
fun TinyDB.string(defaultValue: String = "", key: (KProperty<*>) -> String = KProperty<*>::name) = object : ReadWriteProperty<Any, String> {
	// A null from getStringDef is also replaced by defaultValue, so readers never see null.
	override fun getValue(thisRef: Any, property: KProperty<*>) = getStringDef(key(property), defaultValue) ?: defaultValue
	override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
		putString(key(property), value)
	}
}

fun TinyDB.boolean(defaultValue: Boolean = false, key: (KProperty<*>) -> String = KProperty<*>::name) = object : ReadWriteProperty<Any, Boolean> {
	override fun getValue(thisRef: Any, property: KProperty<*>) = getBooleanDef(key(property), defaultValue)
	override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
		putBoolean(key(property), value)
	}
}

/**
 * A NaN default lets callers tell an unset value from a stored zero; check with isNaN, since NaN
 * never equals itself.
 */
fun TinyDB.double(defaultValue: Double = Double.NaN, key: (KProperty<*>) -> String = KProperty<*>::name) = object : ReadWriteProperty<Any, Double> {
	override fun getValue(thisRef: Any, property: KProperty<*>) = getDouble(key(property), defaultValue)
	override fun setValue(thisRef: Any, property: KProperty<*>, value: Double) {
		putDouble(key(property), value)
	}
}

fun TinyDB.long(defaultValue: Long = 0, key: (KProperty<*>) -> String = KProperty<*>::name) = object : ReadWriteProperty<Any, Long> {
	override fun getValue(thisRef: Any, property: KProperty<*>) = getLong(key(property), defaultValue)
	override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
		putLong(key(property), value)
	}
}

fun TinyDB.int(defaultValue: Int = 0, key: (KProperty<*>) -> String = KProperty<*>::name) = object : ReadWriteProperty<Any, Int> {
	override fun getValue(thisRef: Any, property: KProperty<*>) = getIntDef(key(property), defaultValue)
	override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
		putInt(key(property), value)
	}
}
