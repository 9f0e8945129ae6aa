package datamatrix

import encoding.EncoderState

/**
 * One Data Matrix encodation (ASCII, C40, Text, X12, EDIFACT, Base 256): each step writes the
 * codewords for the characters at the state's position and may ask for another encodation through
 * [EncoderState.nextMode].
 */
interface Encoder {
    fun encodeStep(ctx: EncoderState)
}
