package common

/** A download the single-sign-on page asked for, kept while the storage permission is asked. */
data class PendingDownload(val url: String, val userAgent: String, val contentDisposition: String, val mimeType: String)
