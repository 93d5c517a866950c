package app.ads.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.map.photoeditor.R

/**
 * Tells that the PDF is saved and offers four options; a click reports option 1 to 4, in the
 * order of the constructor's texts, to actionListener.
 */
class PdfSavedDialog(
    activity: Activity,
    private val messageText: Int,
    private val positiveBtnText: Int,
    private val positiveIconRes: Int,
    private val negativeBtnText: Int,
    private val negativeIconRes: Int,
    @JvmField val actionListener: (Dialog, Int) -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pdf_saved)
        findViewById<TextView>(R.id.tvMessage).setText(messageText)
        listOf(R.id.tvView to positiveBtnText, R.id.tvShare to positiveIconRes,
            R.id.tvCreateMore to negativeBtnText, R.id.tvHome to negativeIconRes)
            .forEachIndexed { kind, (id, text) ->
                findViewById<TextView>(id).apply {
                    setText(text)
                    setOnClickListener(IndexedClickListener(kind, this@PdfSavedDialog))
                }
            }
    }
}
