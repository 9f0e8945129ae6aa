package billing

/** The outcome of a billing call: its response code and debug message. */
typealias BillingOutcome = BillingResult

/** The result of a product details query. */
typealias QueryResult = ProductDetailsResult
