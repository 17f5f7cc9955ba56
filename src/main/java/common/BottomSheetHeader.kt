package common

/**
 * Title and description at the top of the digital cross-selling offer page's bottom sheets.
 */
class BottomSheetHeader(val title: String?, val description: String?)
