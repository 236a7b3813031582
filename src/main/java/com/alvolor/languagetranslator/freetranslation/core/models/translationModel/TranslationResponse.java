/*
 * Gson model for a translation reply: the "data" and "error" JSON keys fill two exposed fields,
 * each read and written through a plain getter and setter.
 */
package com.alvolor.languagetranslator.freetranslation.core.models.translationModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TranslationResponse {
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Stays null when the JSON has no "error" key, as data does without "data".
     */
    @SerializedName("error")
    @Expose
    private Error_ error;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Error_ getError() {
        return error;
    }

    public void setError(Error_ error) {
        this.error = error;
    }
}
