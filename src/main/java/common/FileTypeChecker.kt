package common

/** Whether a file may be downloaded: its extension is one of the allowed types (e.g. "pdf"). */
object FileTypeChecker {
    @JvmStatic
    fun isAllowed(fileName: String, allowedTypes: List<String>?): Boolean {
        val extension = fileName.substringAfterLast('.', "").lowercase()
        return allowedTypes != null && allowedTypes.any { it.trim().trimStart('.').lowercase() == extension }
    }
}
