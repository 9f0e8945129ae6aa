package search

import ki.o0_2

object SearchServiceProvider : () -> SearchService {
    /**
     * Each call makes a new builder and service, so keep the result to reuse one instance.
     */
    override fun invoke(): SearchService {
        val builder = o0_2()
        builder.a("https://www.googleapis.com/")
        builder.b.add(li.a_2.c())
        return builder.b().b(SearchService::class.java)
    }
}
