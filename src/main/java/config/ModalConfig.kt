package config

import com.lzy.okgo.cache.CacheMode

/**
 * Settings of the server-configured (modal API) requests of the BC views: what
 * ModalApi.loadModal sends and how its answer is cached.
 */
class ModalConfig(
    private val appKey: String,
    private val channel: String,
    private val userIdProvider: (() -> String?)? = null,
    private val testEnvironment: Boolean = false,
    private val extras: CacheMode = CacheMode.NO_CACHE
) {
    fun getAppKey(): String = appKey

    fun getChannel(): String = channel

    fun getUserIdProvider(): (() -> String?)? = userIdProvider

    fun isTestEnvironment(): Boolean = testEnvironment

    fun getExtras(): CacheMode = extras

    companion object {
        /** Sends the requests to the sandbox server. */
        @JvmField
        var isDebug = false
    }
}
