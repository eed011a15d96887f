package app.scan

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.mera.antivirus.supercleaner.R

/** Set checked checkbox ImageView or unchecked checkbox ImageView. */
fun ImageView.setCheckboxChecked(checked: Boolean) {
    // The state is stored under its own tag id, so it can be read back from the view.
    setTag(R.id.image_checkbox_checked, checked)
    val drawableId = if (checked) R.drawable.ic_checkbox_selected
    else R.drawable.ic_checkbox_unselected
    Glide.with(this)
        .load(drawableId)
        .into(this)
}

/** Set expand group ImageView or collapse group ImageView. */
fun ImageView.setGroupExpanded(expanded: Boolean) {
    // The expanded state is kept as a tag beside the drawable that Glide loads.
    setTag(R.id.image_group_expanded, expanded)
    val drawableId = if (expanded) R.drawable.ic_arrow_down_group
    else R.drawable.ic_arrow_right
    Glide.with(this)
        .load(drawableId)
        .into(this)
}
