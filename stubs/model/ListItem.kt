package model

/**
 * Row type of the MVVM helper's multi-layout adapter (see com.kk.android.comvvmhelper, a stand-in
 * here): each row says which registered layout shows it.
 */
interface ListItem {
    val itemType: Int
}
