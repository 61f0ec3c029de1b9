package oms.mmc.fast.vm.model

/** The outcome of a suspended block: its result, or the error it failed with. */
class Response<T>(val data: T?, val error: Throwable?)
