package app.ads

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Shows a message that only its one button closes.
 */
fun showDialog(context: Context, title: String?, message: String, buttonText: String, listener: DialogInterface.OnClickListener): AlertDialog =
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(buttonText, listener)
        .show()
