/*
 * Configures generation to answer in JSON that follows the view model's planSchema.
 */
package app.chatbot

import com.google.firebase.vertexai.type.GenerationConfig

class GenerationConfigBuilder(private val viewModel: PlannerViewModel) : (GenerationConfig.Builder) -> Unit {
	override fun invoke(builder: GenerationConfig.Builder) {
		builder.responseMimeType = "application/json"
		builder.responseSchema = viewModel.planSchema
	}
}
