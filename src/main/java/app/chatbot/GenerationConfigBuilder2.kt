/*
 * Sets a generation config builder to request JSON replies shaped by the view model's titleSchema.
 */
package app.chatbot

import com.google.firebase.vertexai.type.GenerationConfig
import kotlin.jvm.internal.Lambda

class GenerationConfigBuilder2(
    private val viewModel: PlannerViewModel,
) : Lambda<Unit>(1),
    Function1<GenerationConfig.Builder, Unit> {
    public override fun invoke(
        builder: GenerationConfig.Builder,
    ) {
        builder.apply {
                responseMimeType = "application/json"
                // titleSchema is read from the view model on each call, not captured at
                // construction.
                responseSchema = viewModel.titleSchema
            }
    }
}
