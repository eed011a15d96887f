package app.session

import app.logging.SingletonHolder

class SessionHolder {
    /**
     * Stays null until a caller assigns it.
     */
    var session: Callback? = null
    companion object: SingletonHolder<SessionHolder>(::SessionHolder)
}
