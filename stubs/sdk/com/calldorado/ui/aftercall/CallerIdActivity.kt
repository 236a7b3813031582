// Stand-in for Calldorado's caller-ID screen (see com.calldorado.Calldorado).
package com.calldorado.ui.aftercall

import androidx.appcompat.app.AppCompatActivity

class CallerIdActivity : AppCompatActivity()
