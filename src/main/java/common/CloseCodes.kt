package common

/** The single-sign-on function codes whose pages may not be closed from the header. */
object CloseCodes {
    @JvmStatic
    var codes: List<String> = emptyList()
}
