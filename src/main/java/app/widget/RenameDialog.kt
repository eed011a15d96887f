/*
 * Builds a modal rename dialog in code for a FileTree entry and renames only when the confirm
 * button's own listener accepts the input. The title, prompt and single-line input are stacked in
 * a vertical LinearLayout used as the dialog's custom view. Blank input shows a toast and keeps
 * the dialog open. An unchanged name closes it without calling renameFile. Otherwise renameFile's
 * result decides between running endRename and closing, or showing a failure toast.
 */
package app.widget

import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import util.ColorUtils
import app.util.dpToPx
import com.cyrilio.antivirusv2.entity.FileTree
import com.mera.antivirus.supercleaner.R

fun showRenameDialog(context: Context, fileTree: FileTree, endRename: () -> Unit) {
    val dp8 = dpToPx(8f).toInt()
    val dp12 = dpToPx(12f).toInt()
    val titleTv = TextView(context)
        .apply {
            text = "重命名"
            setTextColor(ColorUtils.getColor(context, android.R.color.black))
            textSize = 20f
        }

    val tipTv = TextView(context).apply {
        text = "请输入文件名"
        textSize = 14f
    }

    val nameEt = EditText(context)
        .apply {
            textSize = 14f
            setSingleLine(true)
            // The current name is only a hint, so the field starts empty and the user must type
            // the whole new name.
            hint = fileTree.name
            setTextColor(ColorUtils.getColor(context, android.R.color.black))
            setPadding(dp8, dp8 / 2, dp8, dp8 / 2)
        }

    val contentLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(titleTv)
        addView(tipTv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, dp12, 0, dp12)
        })
        addView(nameEt)
        setPadding(dp8, dp8, dp8, dp8)
    }
    // Because the dialog is not cancelable, back presses and outside taps leave it open, so it
    // closes only through the cancel button or the confirm listener below.
    val dialog = AlertDialog.Builder(context)
        .setCancelable(false)
        .setView(contentLayout)
        .setNegativeButton(R.string.dialog_cancel, null)
        .setPositiveButton(R.string.dialog_confirm) { dialog, which ->
            dialog.dismiss()
        }.create()
    dialog.show()
    // Replace the confirm handler so the dialog stays open on invalid input
    val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    // getButton returns the button only after show(), so this listener must be set after it; it
    // replaces the builder's handler, which dismissed on every click.
    positiveButton.setOnClickListener {
        val fileName = nameEt.text.toString()
        // Whitespace-only input counts as blank, but other input is not trimmed and reaches
        // renameFile exactly as typed.
        if (fileName.isBlank()) {
            val toast = Toast.makeText(context, "文件名不能为空", Toast.LENGTH_SHORT)
            toast.show()
            return@setOnClickListener
        }
        if (fileName == fileTree.name) {
            dialog.dismiss()
            return@setOnClickListener
        }
        if (fileTree.renameFile(context, fileName)) {
            // endRename runs only after a successful rename, and before the dialog closes.
            endRename.invoke()
            dialog.dismiss()
        } else {
            val toast = Toast.makeText(context, "重命名失败，请检查是否有权限或者是否文件已存在", Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
