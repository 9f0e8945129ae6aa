/*
 * Sets a GenerationConfig builder so the model returns JSON that follows the view model's
 * planSchema.
 */
package app.chatbot

import com.google.firebase.vertexai.type.GenerationConfig

class JsonResponseConfigurer(
    private val viewModel: PlannerViewModel
) : Function1<GenerationConfig.Builder, Unit> {
    override fun invoke(builder: GenerationConfig.Builder) {
        builder.responseMimeType = "application/json"
        builder.responseSchema = viewModel.planSchema
    }
}
