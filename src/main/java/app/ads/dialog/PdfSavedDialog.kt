package app.ads.dialog

import android.app.Activity
import android.app.Dialog

class PdfSavedDialog(
    activity: Activity,
    messageText: Int,
    positiveBtnText: Int,
    positiveIconRes: Int,
    negativeBtnText: Int,
    negativeIconRes: Int,
    @JvmField val actionListener: (Dialog, Int) -> Unit
) : Dialog(activity)
