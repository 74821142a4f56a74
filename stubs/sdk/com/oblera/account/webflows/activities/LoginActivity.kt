// Stand-in for the sign-in SDK's login screen (the sign-in service is not rebuilt; see README): a user name, a
// password and a button. It logs in through the app's Client; a refused login shows the service's answer, a
// successful one ends the screen with RESULT_OK, and leaving it tells the client the user cancelled.
package com.oblera.account.webflows.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.oblera.account.webflows.client.Client
import com.oblera.account.webflows.util.Either
import kotlin.concurrent.thread

class LoginActivity : Activity() {
    lateinit var username: EditText
    lateinit var password: EditText
    lateinit var error: TextView
    lateinit var login: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        username = EditText(this).apply { hint = "E-post" }
        password = EditText(this).apply {
            hint = "Passord"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        error = TextView(this)
        login = Button(this).apply { text = "Logg inn"; setOnClickListener { logIn() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(username, password, login, error).forEach(::addView)
        })
    }

    private fun logIn() {
        val client = Client.current ?: return
        val user = username.text.toString()
        val secret = password.text.toString()
        login.isEnabled = false
        thread {
            val result = client.login(user, secret)
            Handler(Looper.getMainLooper()).post {
                login.isEnabled = true
                when (result) {
                    is Either.Right -> {
                        setResult(RESULT_OK, Intent())
                        finish()
                    }
                    is Either.Left -> error.text = "Feil e-post eller passord"
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Client.current?.cancelLogin()
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }
}
