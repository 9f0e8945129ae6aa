package mediation.vungle

import datamatrix.ModeEncoder

/**
 * The Data Matrix encoder that the encodation after ASCII (latch 230, C40) runs on: a
 * [ModeEncoder] of [kind]; any kind but 0 (Text) and 1 (X12) is C40.
 */
class AsciiEncoder(kind: Int) : ModeEncoder(kind)
