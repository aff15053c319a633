/*
 * Lists the page kinds other code selects among; the constants carry no data.
 */
package jp.co.draratro.swish.model

enum class PageType {
    SIGN_IN,
    SIGN_UP,
    HELP_GUIDE,
    USE_GUIDE,
    MY_PAGE,
    AC_SET,
    AC_EMAIL,
    AC_RECEIVE,
    AC_PASS,
    AC_HISTORY,
    AC_LINE,
    OPT_IN,
    LINK
}
