/*
 * Runs a password-reset dialog on top of LoginActivity. The user picks a country code, requests a
 * verification code for a phone number, then submits that code with a new password. Country codes
 * and their phone-number patterns come from LoginApi.listCountry; they fill both the picker and
 * mCurRegx, which every phone check uses. Requesting a code starts a sixty-second countdown on a
 * java.util.Timer, whose task posts each tick to the UI thread and blocks repeat requests while
 * mLeftTime is above zero. onStart resets the form and countdown, and onStop cancels the timer, so
 * each showing starts clean.
 */
package com.elnolin.kds.module.login.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.solvavex.frame.lib.base.di.scope.PerActivity
import com.solvavex.frame.lib.util.EmptyUtils
import com.solvavex.frame.lib.util.SPUtils
import com.solvavex.frame.lib.util.ToastUtils
import com.solvavex.frame.lib.util.ValidateUtil
import com.elnolin.kds.lib.core.exception.BaseException
import com.elnolin.kds.lib.core.network.ApiDI
import com.elnolin.kds.lib.core.network.api.LoginApi
import com.elnolin.kds.lib.core.network.callback.ApiCallback
import com.elnolin.kds.lib.core.network.callback.RalsalorSubscriber
import com.elnolin.kds.lib.core.network.entity.ApiResponse
import com.elnolin.kds.lib.core.util.MD5Utils
import com.elnolin.kds.lib.entity.login.CountryCodeEntity
import com.elnolin.kds.lib.entity.login.LoginResultEntity
import com.elnolin.kds.lib.entity.login.VerCodeEntity
import com.elnolin.kds.lib.widget.DataPickerDialog
import com.elnolin.kds.module.login.R
import com.elnolin.kds.module.login.di.component.DaggerLoginComponent
import com.elnolin.kds.module.login.view.LoginActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.android.synthetic.main.login_forget_password.*

@PerActivity
class ForgetPasswordDialog(context: Context) : Dialog(context, R.style.common_dialog),
        View.OnClickListener {

    // Filled by the Dagger injection in init; reading it before that call throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mLoginApi: LoginApi

    // Preference key under which SPUtils saves the chosen country code, so the next load can
    // restore the last choice.
    private val COUNTRY_CODE = "COUNTRY_CODE"

    // Codes in server order, shown by the picker. Stays null until the first non-empty country
    // list loads, and onClick checks it to choose between fetching and showing.
    private var mCountryCodeList: MutableList<String>? = null

    // Maps each country code to its phone-number pattern. A reload overwrites entries with the
    // same code but never removes other entries.
    private var mRegxMap: MutableMap<String, String>? = null

    // Pattern used by both phone checks. The default accepts eleven digits starting with 1, such
    // as 13800000000. It is replaced whenever the selected code has an entry in mRegxMap.
    private var mCurRegx = "^1[0-9]{10}$"

    // Used for SPUtils, the input method service and runOnUiThread calls made from the timer
    // thread.
    private var mActivity: LoginActivity? = null

    private var mCountryCodeDialog: DataPickerDialog? = null

    // Seconds left in the countdown; while it is above zero, a code request is blocked.
    private var mLeftTime: Int = 0
    private var mTimer: Timer? = null
    private var mTask: MyTimerTask? = null

    // Called from dismiss before the dialog closes, so it fires on every close that goes through
    // dismiss.
    var onDismissListener: OnDismissListener? = null


    // Injection runs first so that mLoginApi is ready. The cast makes construction throw
    // ClassCastException unless the context is a LoginActivity.
    init {
        DaggerLoginComponent.builder().apiComponent(ApiDI.getInstance().apiComponent).build()
                .inject(this)
        this.mActivity = context as LoginActivity
        setContentView(R.layout.login_forget_password)
        initEvents()
    }

    private fun initEvents() {
        tvFindPassword.setOnClickListener(this)
        tvCountryCode.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        tvTimer.setOnClickListener(this)
        ivShowPassword.setOnClickListener(this)
    }

    // Runs each time the dialog shows. It clears the inputs, masks the password and resets the
    // countdown and the button look. The country list is fetched only while mRegxMap is still
    // empty, so a loaded list is reused.
    override fun onStart() {
        super.onStart()
        setRunBg(1)
        etPhoneNumber.setText("")
        etVerificationCode.setText("")
        etNewPassword.setText("")
        etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        ivShowPassword.isSelected = false
        mLeftTime = 0
        tvTimer.setText(R.string.login_get_verify_code)
        if (EmptyUtils.isEmpty(mRegxMap)) {
            getCountryCode()
        }
    }

    // Stopping the timer here keeps its task from ticking while the dialog is hidden.
    override fun onStop() {
        stopTimer()
        super.onStop()
    }

    // A value of 1 selects the normal get-code look; any other value selects the disabled look
    // used during the countdown.
    private fun setRunBg(type: Int) {
        if (type == 1) {
            tvTimer.setTextColor(context.resources.getColor(R.color.login_get_code_normal_color))
            tvTimer.setBackgroundResource(R.drawable.login_forget_password_get_code_bg)
        } else {
            tvTimer.setTextColor(context.resources.getColor(R.color.login_get_code_disable_color))
            tvTimer.setBackgroundResource(R.drawable.login_forget_password_get_code_bg_disable)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvFindPassword -> {
                dismiss()
            }
            R.id.tvCountryCode -> {
                if (EmptyUtils.isEmpty(mCountryCodeList)) {
                    getCountryCode()
                } else {
                    showCountryCodeDialog()
                }
            }
            R.id.tvTimer -> {
                // A tap during the countdown does nothing.
                if (mLeftTime > 0) {
                    return
                }
                getVerificationCode()
            }
            R.id.btnConfirm -> {
                setNewPassword()
            }
            R.id.ivShowPassword -> {
                // Switches between masked and plain text, using the icon's selected state as the
                // flag.
                if (ivShowPassword.isSelected) {
                    etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    ivShowPassword.isSelected = false
                } else {
                    etNewPassword.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                    ivShowPassword.isSelected = true
                }
            }
        }
    }


    private fun initCountryCodeView() {
        // Restores the saved code, falling back to the label's current text when nothing is saved.
        // If the code has no pattern in mRegxMap, mCurRegx keeps its previous value.
        val contryCode: String = SPUtils.get(mActivity, COUNTRY_CODE, tvCountryCode.text.toString()) as String
        tvCountryCode.text = contryCode
        if (mRegxMap!!.containsKey(contryCode)) {
            mCurRegx = mRegxMap!![contryCode]!!
        }
    }

    private fun initCountryCodeDialog() {
        // The picker is built only once. Its item callback updates the label and the pattern, then
        // saves the choice so initCountryCodeView can restore it later.
        if (null == mCountryCodeDialog) {
            mCountryCodeDialog = DataPickerDialog(context)
            mCountryCodeDialog!!.setIOnItemSelect { _, item, _ ->
                tvCountryCode.text = item
                if (mRegxMap!!.containsKey(item)) {
                    mCurRegx = mRegxMap!![item]!!
                }
                SPUtils.put(mActivity, COUNTRY_CODE, item)
            }
        }
    }

    private fun showCountryCodeDialog() {
        // Does nothing until a country list has loaded and created the picker, or while the picker
        // is already open.
        if (null != mCountryCodeDialog && !mCountryCodeDialog!!.isShowing) {
            mCountryCodeDialog!!.setTitle(R.string.login_choose_country_code)
            mCountryCodeDialog!!.setData(mCountryCodeList, "country_code", tvCountryCode.text.toString())
            mCountryCodeDialog!!.show()
        }
    }

    private fun getCountryCode() {
        val subscriber =
                RalsalorSubscriber(object : ApiCallback<ApiResponse<List<CountryCodeEntity>>>() {
                    override fun onSuccess(response: ApiResponse<List<CountryCodeEntity>>?) {
                        onCountryCodeSuccess(response?.data)
                    }

                    override fun onFail(e: BaseException?) {
                        e?.handleException(e)
                    }

                    override fun onComplete() {

                    }

                })
        // The request runs on the io scheduler and the callbacks run on the main thread, so
        // onCountryCodeSuccess can touch views directly.
        mLoginApi.listCountry().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
    }


    private fun getVerificationCode() {
        val phoneNumber = etPhoneNumber.text.toString()
        // The number must match the current country's pattern before any request is sent.
        if (EmptyUtils.isEmpty(phoneNumber) || !ValidateUtil.verifyPhoneNo(
                        phoneNumber, mCurRegx)) {
            ToastUtils.showShortSafeError(R.string.login_phone_number_error)
            return
        }
        val subscriber =
                RalsalorSubscriber(object : ApiCallback<ApiResponse<VerCodeEntity>>() {

                    // The countdown starts only after the server accepts the request, so a failed
                    // request leaves the button usable.
                    override fun onSuccess(response: ApiResponse<VerCodeEntity>?) {
                        runTimer()
                    }

                    override fun onFail(e: BaseException) {
                        e.handleException(e)
                    }

                    override fun onComplete() {

                    }

                })

        // The phone number is sent together with the country code read from the label.
        mLoginApi.getCode(tvCountryCode.text.toString(), phoneNumber, "1",
                1).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(subscriber)
    }


    private fun setNewPassword() {
        val phoneNumber = etPhoneNumber.text.toString()
        if (EmptyUtils.isEmpty(phoneNumber) || !ValidateUtil.verifyPhoneNo(
                        phoneNumber, mCurRegx)) {
            ToastUtils.showShortSafeError(R.string.login_phone_number_error)
            return
        }
        val verifyCode = etVerificationCode.text.toString()
        if (EmptyUtils.isEmpty(verifyCode)) {
            ToastUtils.showShortSafeError(R.string.login_verify_code_not_null)
            return
        }
        val password = etNewPassword.text.toString()
        if (EmptyUtils.isEmpty(password)) {
            ToastUtils.showShortSafeError(R.string.login_password_error)
            return
        }
        // Requires 6 to 20 letters or digits that are neither all digits nor all letters. For
        // example, "abc123" passes, while "123456" and "abcdef" fail.
        if (!ValidateUtil.verifyPhoneNo(password,
                        "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            ToastUtils.showShortSafeError(R.string.login_password_valid)
            return
        }

        val subscriber =
                RalsalorSubscriber(object : ApiCallback<ApiResponse<LoginResultEntity>>() {

                    // Success only closes the dialog, and closing also notifies onDismissListener.
                    override fun onSuccess(response: ApiResponse<LoginResultEntity>?) {
                        dismiss()
                    }

                    override fun onFail(e: BaseException) {
                        e.handleException(e)
                    }

                    override fun onComplete() {

                    }

                })

        // The password is sent only in its MD5Utils-encoded form.
        mLoginApi.modifyPassword(tvCountryCode.text.toString(), phoneNumber, verifyCode,
                MD5Utils.encode(password)).subscribeOn(
                Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
    }

    private fun onCountryCodeSuccess(data: List<CountryCodeEntity>?) {
        // An empty or null list changes nothing. The picker then stays absent, and a later tap on
        // the code label fetches the list again.
        if (EmptyUtils.isNotEmpty(data)) {
            if (mCountryCodeList == null) {
                mCountryCodeList = ArrayList()
            }
            if (mRegxMap == null) {
                mRegxMap = LinkedHashMap()
            }
            val codeList = mCountryCodeList!!
            val regxMap = mRegxMap!!
            codeList.clear()
            for (entity in data!!) {
                codeList.add(entity.countryCode)
                regxMap[entity.countryCode] = entity.checkPattern
            }
            // The picker must exist before initCountryCodeView runs, and both need mRegxMap filled
            // first.
            initCountryCodeDialog()
            initCountryCodeView()
        }
    }



    // Synchronized and guarded by mLeftTime, so overlapping successful requests start only one
    // countdown.
    @Synchronized
    private fun runTimer() {
        if (mLeftTime > 0) {
            return
        }
        mLeftTime = 60
        setRunBg(2)
        startTimer()
    }

    // Tracing from 60: the first tick, one second after scheduling, shows 60 and drops the count
    // to 59. The tick at 60 seconds shows 1 and drops it to 0. The tick at 61 seconds stops the
    // timer and restores the button.
    private fun startTimer() {
        if (null == mTimer) {
            mTimer = Timer()
        }
        if (null == mTask) {
            mTask = MyTimerTask()
        }
        // schedule throws if the task was already scheduled or cancelled, or if the timer was
        // cancelled. The catch then tears both down and restores the get-code button.
        try {
            // 安排指定的任务在指定的时间开始进行重复的固定延迟执行。
            mTimer!!.schedule(mTask, 1000, 1000)
        } catch (e: Exception) {
            stopTimer()
            setRunBg(1)
            tvTimer!!.setText(R.string.login_get_verify_code)
        }

    }

    // A cancelled Timer or TimerTask cannot be scheduled again. Both are therefore dropped here,
    // and startTimer builds fresh ones.
    private fun stopTimer() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        if (mTask != null) {
            mTask!!.cancel()
            mTask = null
        }
    }

    inner class MyTimerTask : TimerTask() {
        /**
         * Runs on the Timer's background thread, so view updates are posted to the UI thread.
         * Ticks are skipped once the activity is finishing.
         */
        override fun run() {
            if (null == mActivity || mActivity!!.isFinishing) {
                return
            }
            mActivity!!.runOnUiThread {
                if (mLeftTime < 1) {
                    stopTimer()
                    setRunBg(1)
                    tvTimer!!.setText(R.string.login_get_verify_code)
                } else {
                    tvTimer!!.text = String.format(mActivity!!.getString(R.string.login_get_verify_code_again),
                            mLeftTime)
                    // 减1操作
                    mLeftTime--
                }
            }
        }
    }

    // Clears focus and hides the soft keyboard before closing, then notifies onDismissListener.
    override fun dismiss() {
        currentFocus?.clearFocus()
        val imm = mActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        if (null != onDismissListener) {
            onDismissListener?.onDismiss()
        }
        super.dismiss()
    }


    // Callback that lets whoever shows the dialog react when it closes.
    interface OnDismissListener {
        fun onDismiss()
    }
}
