/*
 * Renders every image held by the PDF image adapter as a PdfDocument page, writes the document to
 * the given content URI, then empties the list and shows a saved dialog. It is a two-argument
 * suspend lambda: invoke builds a fresh instance through create and runs invokeSuspend at once.
 * invokeSuspend does all its work without suspending and returns Unit. The owner task supplies the
 * activity whose list adapter is read, and the loading dialog passed in is dismissed at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.pdf.create

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import app.ads.dialog.LoadingDialog
import app.ads.dialog.PdfSavedDialog
import app.ads.loadScaledBitmap
import com.map.pdf.CreateNewPdfActivity
import com.map.photoeditor.R
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class SavePdfCoroutine(
    val owner: CreateNewPdfActivity.SavePdfTask,
    val appContext: Context,
    val outputUri: Uri?,
    val progressDialog: LoadingDialog,
    completion: Continuation<Any?>?
) : SuspendLambda(
    2,
    completion
), Function2<Any?, Any?, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        (owner.activity.binding.rvPdfImages.adapter as PdfImageAdapter).apply {
            val context = appContext
            val uri = outputUri
            val pdfDocument = PdfDocument()
            items.forEachIndexed { index, imageModel ->
                val bitmap =
                    appContext.loadScaledBitmap(
                        imageModel.uri, 794, 1123
                    )
                // Each page takes the bitmap's own size, or 794 by 1123 when loading returned
                // null, so a failed image still yields a blank page. The page number is the
                // zero-based list index.
                val pageInfo = PdfDocument.PageInfo.Builder(
                    bitmap?.width ?: 794,
                    bitmap?.height ?: 1123,
                    index
                ).create()
                val page = pdfDocument.startPage(pageInfo)
                page.canvas.apply {
                    // The whole page is filled first, so any area the bitmap does not cover shows
                    // white.
                    drawPaint(Paint().apply { color = Color.parseColor("#ffffff") })
                    bitmap?.let {
                        drawBitmap(
                            it,
                            0f,
                            0f,
                            null
                        )
                    }
                    // Recycling only after drawBitmap frees the bitmap's memory before the next
                    // image is loaded.
                    bitmap?.recycle()
                }
                pdfDocument.finishPage(page)
            }
            val compatActivity = owner.activity
            // With a null URI nothing is written, yet the list is still cleared and the saved
            // dialog still appears.
            uri?.let {
                context.contentResolver.openFileDescriptor(
                    it,
                    "rw"
                )
                    .use { pfd ->
                        pfd?.let {
                            FileOutputStream(it.fileDescriptor)
                                .use {
                                    pdfDocument.writeTo(it)
                                }
                        }
                    }
            }
            pdfDocument.close()
            // Clearing must come after the page loop, which reads items.
            items.clear()
            notifyDataSetChanged()
            selectionCallback.invoke()
            progressDialog.dismiss()
            PdfSavedDialog(
                activity = compatActivity,
                messageText = R.string.pdf_saved_successfully,
                positiveBtnText = R.string.view_pdf,
                positiveIconRes = R.string.share_pdf,
                negativeBtnText = R.string.create_more_pdf,
                negativeIconRes = R.string.go_to_home,
                actionListener = PdfDialogActionListener(compatActivity, outputUri)
            ).show()
        }
        return Unit
    }

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        return SavePdfCoroutine(
            owner,
            appContext,
            outputUri,
            progressDialog,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1, p2 as Continuation<*>) as SavePdfCoroutine).invokeSuspend(Result.success(Unit))
    }
}
