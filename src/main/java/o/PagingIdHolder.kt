package o

/** Whether a page request of a paged list is on its way, so the list asks for one page at a time. */
class PagingIdHolder {
    var loading: Boolean = false
}
