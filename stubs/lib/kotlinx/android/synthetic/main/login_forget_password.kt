// Stand-in for the Kotlin Android Extensions synthetic properties of layout login_forget_password
// (the compiler plugin is not available): each view id as an extension property.
package kotlinx.android.synthetic.main.login_forget_password

import android.app.Dialog
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elnolin.kds.module.login.R

/**
 * !! throws when the dialog's content lacks the id, where the plugin's property gives null.
 */
val Dialog.btnConfirm: Button get() = findViewById<Button>(R.id.btnConfirm)!!
val Dialog.etNewPassword: EditText get() = findViewById<EditText>(R.id.etNewPassword)!!
val Dialog.etPhoneNumber: EditText get() = findViewById<EditText>(R.id.etPhoneNumber)!!
val Dialog.etVerificationCode: EditText get() = findViewById<EditText>(R.id.etVerificationCode)!!
val Dialog.ivShowPassword: ImageView get() = findViewById<ImageView>(R.id.ivShowPassword)!!
val Dialog.tvCountryCode: TextView get() = findViewById<TextView>(R.id.tvCountryCode)!!
val Dialog.tvFindPassword: TextView get() = findViewById<TextView>(R.id.tvFindPassword)!!
val Dialog.tvTimer: TextView get() = findViewById<TextView>(R.id.tvTimer)!!
