package app.listener

/** Extra request parameters of a pop-up configuration (SelteTorConfig.requestParams). */
class RequestParams
