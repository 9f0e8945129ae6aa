/*
 * Configures a generation builder to return JSON following the view model's contentSchema, when
 * passed as a builder block.
 */
package app.chatbot

import com.google.firebase.vertexai.type.GenerationConfig

class ResponseSchemaConfigurer(
    private val viewModel : PlannerViewModel,
) : (GenerationConfig.Builder) -> Unit {
    override fun invoke(generation: GenerationConfig.Builder) {
        generation.apply {
            responseMimeType = "application/json"
            responseSchema = viewModel.contentSchema
        }
    }
}
