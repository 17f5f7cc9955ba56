package common

/** The single-sign-on function codes whose pages go back instead of closing (no close button). */
object CameraCodes {
    @JvmStatic
    var codes: List<String> = emptyList()
}
