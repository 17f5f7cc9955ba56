/*
 * An unchecked exception that carries only a message, plus a set of fixed message strings for
 * rejecting bad analytics input such as null or empty event names, values, maps, page names and
 * URLs.
 */
package com.solrotro.utils.omniture.taxonomy

class TaxonomyException : RuntimeException {
    constructor(message: String) : super(message)

    companion object {
        val NULL_EVENT_NAME = "Event name can not be null."
        val EMPTY_EVENT_NAME = "Event name can not be empty."
        val NULL_EVENT_VALUE = "Event value can not be null."
        val NULL_MAP = "Hash Map that would contain events, is empty."
        val NULL_OR_EMPTY_PAGE_NAME = "Page name can not be null or empty."
        // Ends with a colon and space, so callers append the missing resource's identifier.
        val NOT_FOUND_RESOURCE = "Requested resource not found: "
        val NULL_PAGE_URL = "Page url can not be null."
        val NULL_PAGE_NAME_RES = "Null page name string resource requested."
        val NULL_PAGE_NAME_TABCLICK = "Null page name are given for tab/click feed."
        val NULL_PAGE_NAME_SINGLEPAGE = "Null page name are given for custom page name feed."
    }
}
