package app.listener

/** The state that AppHelpers shares between its users ([AppHelpers.shared]); no member is read yet. */
class SharedState
