package me

/** A snapshot of a watched set of documents, handed to the watcher once. */
class v1_2
