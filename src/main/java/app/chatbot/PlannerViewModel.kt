/*
 * Holds the state of a chat-based planner screen as LiveData and sets up Firebase Vertex AI Gemini
 * models that reply in JSON shaped by the schemas declared here. Each public action starts a
 * coroutine in viewModelScope. It passes this ViewModel, and often a Firestore instance and user
 * id, to a separate routine, which can then reach the models and LiveData fields declared here.
 * Properties are initialized from top to bottom, so every schema has to be declared above any
 * model that uses it. The coroutines are cancelled when the ViewModel is cleared.
 */
package app.chatbot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ChatRepository
import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.vertexai.type.Content
import com.google.firebase.vertexai.type.HarmBlockThreshold
import com.google.firebase.vertexai.type.HarmCategory
import com.google.firebase.vertexai.type.SafetySetting
import com.google.firebase.vertexai.type.Schema
import com.google.firebase.vertexai.type.content
import com.google.firebase.vertexai.type.generationConfig
import com.google.firebase.vertexai.vertexAI
import com.brivotra.android.milestone.model.ChatBotSetting
import com.brivotra.android.milestone.model.ChatItem
import com.brivotra.android.milestone.model.ChatBotSavedMsgItem
import com.brivotra.android.milestone.model.Category
import com.brivotra.android.milestone.model.DepressionData
import com.brivotra.android.milestone.model.UserInfo
import android.location.Location
import com.brivotra.android.milestone.model.BurnoutData
import com.google.firebase.vertexai.Chat
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PlannerViewModel : ViewModel() {
    val settingLiveData: MutableLiveData<ChatBotSetting> = MutableLiveData(ChatBotSetting())
    /**
     * The JSON shape asked of the basic, content and question models. The second argument of
     * Schema.obj lists optional keys, so only "content" is required and "plans", "questions" and
     * "summaryKeyword" may be left out. The strings passed to Schema.str are descriptions that the
     * model reads as instructions.
     */
    val planSchema: Schema = Schema.obj(
        mapOf(
            "content" to Schema.str(),
            "plans" to Schema.array(
                Schema.obj(mapOf("title" to Schema.str(), "time" to Schema.str("Do not contains **")))
            ),
            "questions" to Schema.array(Schema.str("Do not contains '**'")),
            "summaryKeyword" to Schema.str(),
        ),
        listOf("plans", "questions", "summaryKeyword")
    )
    val itemsLiveData: MutableLiveData<List<Category>> = MutableLiveData(ArrayList())
    /**
     * The shape of the summary model's reply. No optional list is given, so all three keys are
     * required.
     */
    val titleSchema: Schema = Schema.obj(
        mapOf(
            "first" to Schema.str("Do not contains double quotes"),
            "second" to Schema.str(),
            "third" to Schema.str(),
        )
    )
    val historyLiveData: MutableLiveData<MutableList<String>> = MutableLiveData(ArrayList())

    val promptText: MutableLiveData<String> = MutableLiveData("")
    val mapLiveData: MutableLiveData<LinkedHashMap<String, ChatItem>> = MutableLiveData(LinkedHashMap())
    /**
     * Here "contents" and "plans" are optional, which leaves "questions" as the only required key.
     */
    val contentSchema: Schema = Schema.obj(
        mapOf(
            "contents" to Schema.array(Schema.str()),
            "plans" to Schema.array(Schema.str()),
            "questions" to Schema.array(Schema.str())
        ),
        listOf("contents", "plans")
    )
    val questionText: MutableLiveData<String> = MutableLiveData("")
    val questionsLiveData: MutableLiveData<MutableList<ChatItem>> = MutableLiveData(ArrayList())
    val isGenerating = MutableLiveData(false)
    val pendingLiveData: MutableLiveData<ArrayList<ChatItem>> = MutableLiveData(ArrayList())
    val repository = ChatRepository()

    init {
        ChatRepository()
    }

    val planListLiveData: MutableLiveData<List<ChatBotSavedMsgItem>> = MutableLiveData(ArrayList())
    val chatHistory: MutableLiveData<Chat> = MutableLiveData()
    val loadingState: MutableLiveData<Location?> = MutableLiveData()
    val summaryText: MutableLiveData<String> = MutableLiveData("")
    val contentText: MutableLiveData<String> = MutableLiveData("")
    val titleText: MutableLiveData<String> = MutableLiveData("")

    val selectedItems: ArrayList<BurnoutData> = ArrayList()
    val chatItems: ArrayList<DepressionData> = ArrayList()
    val planText: MutableLiveData<String> = MutableLiveData("")
    val keywordText: MutableLiveData<String> = MutableLiveData("")
    val answerText: MutableLiveData<String> = MutableLiveData("")
    val isVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorText = MutableLiveData<String>("")


    /**
     * This model, contentModel and questionModel share the model name, JSON output bound to
     * planSchema, and safety settings that give every listed harm category the NONE threshold, so
     * those categories are not blocked. They differ only in system instruction, and this one has
     * none.
     */
    val basicModel = Firebase.vertexAI.generativeModel(
        PlannerViewModel.TEXT_MODEL_NAME,
        generationConfig = generationConfig {
            // The JSON MIME type together with responseSchema makes the reply a JSON object that
            // follows planSchema instead of free text.
            responseMimeType = "application/json"
            responseSchema = planSchema
        },
        safetySettings = listOf(
            SafetySetting(HarmCategory.DANGEROUS_CONTENT, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.SEXUALLY_EXPLICIT, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.HATE_SPEECH, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.HARASSMENT, HarmBlockThreshold.NONE),
        ),
    )
    /**
     * Configured like basicModel, but every request also carries the instruction built by
     * SystemInstructionBuilder.
     */
    val contentModel = Firebase.vertexAI.generativeModel(
        PlannerViewModel.TEXT_MODEL_NAME,
        generationConfig = generationConfig {
            responseMimeType = "application/json"
            responseSchema = planSchema
        },
        safetySettings = listOf(
            SafetySetting(HarmCategory.DANGEROUS_CONTENT, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.SEXUALLY_EXPLICIT, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.HATE_SPEECH, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.HARASSMENT, HarmBlockThreshold.NONE),
        ),
        systemInstruction = content(init = SystemInstructionBuilder()),
    )
    /**
     * Configured like basicModel, but the text in QuestionSystemInstruction is its system
     * instruction.
     */
    val questionModel =  Firebase.vertexAI.generativeModel(
        TEXT_MODEL_NAME,
        generationConfig = generationConfig {
            responseMimeType = "application/json"
            responseSchema = planSchema
        },
        safetySettings = listOf(
            SafetySetting(HarmCategory.DANGEROUS_CONTENT, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.SEXUALLY_EXPLICIT, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.HATE_SPEECH, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.HARASSMENT, HarmBlockThreshold.NONE),
        ),
        systemInstruction = content { text(QuestionSystemInstruction) }
    )

    init {
        Firebase.vertexAI.generativeModel(
            "gemini-1.5-pro",
            generationConfig = generationConfig {
                responseMimeType = "application/json"
                responseSchema = planSchema
            },
            safetySettings = listOf(
                SafetySetting(HarmCategory.DANGEROUS_CONTENT, HarmBlockThreshold.NONE),
                SafetySetting(HarmCategory.SEXUALLY_EXPLICIT, HarmBlockThreshold.NONE),
                SafetySetting(HarmCategory.HATE_SPEECH, HarmBlockThreshold.NONE),
                SafetySetting(HarmCategory.HARASSMENT, HarmBlockThreshold.NONE),
            ),
        )
    }

    /**
     * Replies with the three-key titleSchema object instead of planSchema, so titleSchema must
     * stay declared above this property.
     */
    val summaryModel = Firebase.vertexAI.generativeModel(
        modelName = PlannerViewModel.TEXT_MODEL_NAME,
        generationConfig = generationConfig {
            responseSchema = titleSchema
            responseMimeType = "application/json"
        },
        safetySettings = listOf(
            SafetySetting(HarmCategory.DANGEROUS_CONTENT, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.SEXUALLY_EXPLICIT, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.HATE_SPEECH, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.HARASSMENT, HarmBlockThreshold.NONE),
        )
    )

    val mode: MutableLiveData<String> = MutableLiveData("secretary")
    val statusState = MutableLiveData("ready")
    val isSaving = MutableLiveData(false)
    val resultState: MutableLiveData<UserInfo?> = MutableLiveData()
    val isBusy: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Runs after every initializer above it and replaces the list set at declaration with a new
     * empty one.
     */
    init {
        questionsLiveData.value = ArrayList()
    }

    /**
     * The same LiveData object as settingLiveData, so observers of either name see the same value.
     */
    val setting: MutableLiveData<ChatBotSetting> get() = settingLiveData
    /**
     * The same object as questionsLiveData.
     */
    val questions: MutableLiveData<MutableList<ChatItem>> get() = questionsLiveData

    /**
     * Returns a Deferred, and the caller must await it to get the fetched result. Any exception
     * thrown inside surfaces at that await. The mode parameter shadows the mode property.
     */
    fun fetchHistory(firestore: FirebaseFirestore, uid: String, mode: String) = viewModelScope.async {
        ChatListFetcher(firestore, uid, mode)()
    }

    /**
     * orEmpty turns a null from fetch into an empty value, so an awaiting caller never receives
     * null.
     */
    fun sendPrompt(prompt: String) = viewModelScope.async {
        RandomQuestionFetcher(this@PlannerViewModel, prompt).fetch().orEmpty()
    }

    fun loadStampHistory(firestore: FirebaseFirestore, uid: String) = viewModelScope.async {
        StampHistoryLoader(firestore, uid, this@PlannerViewModel).load()
    }

    /**
     * The same object as resultState.
     */
    val result: MutableLiveData<UserInfo?> get() = resultState
    /**
     * Returns nothing, so a caller cannot wait for the work to finish. The same holds for
     * savePrompt, saveChatItem, processUserInput and saveSummary. Note that index is passed before
     * prompt here.
     */
    fun saveAnswer(firestore: FirebaseFirestore, userId: String, contentPrompt: String, prompt: String, index: Int) {
        viewModelScope.launch {
            resetCounselMessage(this@PlannerViewModel, firestore, userId, contentPrompt, index, prompt)
        }
    }

    fun savePrompt(firestore: FirebaseFirestore, userId: String, prompt: String) {
        viewModelScope.launch {
            // The argument order differs from this method's own parameters: prompt comes before
            // firestore.
            sendMessageJob(this@PlannerViewModel, prompt, firestore, userId)
        }
    }

    fun saveChatItem(firestore: FirebaseFirestore, uid: String, chatItem: ChatItem, role: String) {
        viewModelScope.launch {
            saveChatItemJob(firestore, uid, role, chatItem)
        }
    }

    fun processUserInput(firestore: FirebaseFirestore, uid: String, question: String, prompt: String, userInput: String) {
        viewModelScope.launch {
            // The this passed to run is the launched CoroutineScope, not the ViewModel, which is
            // passed separately as this@PlannerViewModel.
            SendCounselCoroutine(question, this@PlannerViewModel, firestore, uid, prompt, userInput).run(this)
        }
    }

    /**
     * Returns the Job, so callers can cancel or join it. The mode passed on is the parameter, not
     * the mode LiveData.
     */
    fun generatePlans(firestore: FirebaseFirestore, uid: String, question: String, mode: String, questions: List<String>) = viewModelScope.launch {
        startChatStream(this@PlannerViewModel, question, firestore, uid, mode, questions)
    }

    fun generateQuestions(firestore: FirebaseFirestore, uid: String, question: String, mode: String, questions: List<String>) = viewModelScope.launch {
        // As in processUserInput, send receives the launched scope.
        ChatMessageSender(this@PlannerViewModel, question, firestore, uid, mode, questions).send(this)
    }

    fun saveSummary(firestore: FirebaseFirestore, uid: String, question: String, prompt: String) {
        viewModelScope.launch {
            // prompt is passed before question, the reverse of this method's parameter order.
            SendChatMessage(this@PlannerViewModel, firestore, uid, prompt, question).run(this)
        }
    }

    fun generateContents(firestore: FirebaseFirestore, uid: String, question: String, mode: String, questions: List<String>
    ) = viewModelScope.launch {
        // Makes the same call with the same arguments as generatePlans.
        startChatStream(this@PlannerViewModel, question, firestore, uid, mode, questions)
    }

    // Reads the "content" value from a possibly unfinished JSON reply, without markdown bold markers or "\n" sequences.
    fun extractContent(text: String): String {
        // Captures everything after "content", a colon and an opening quote, up to the next
        // double-quote character or, in a partial reply, the end of the text. The capture stops at
        // the first double quote it meets, even one written as \".
        val regex = Regex("\"content\"\\s*:\\s*\"([^\"]*)")
        val matchResult = regex.find(text)
        // For example, the input {"content": " Hi **you**\nok gives the capture " Hi **you**\nok".
        // Trimming gives "Hi **you**\nok", removing the markers gives "Hi you\nok", and removing
        // the two-character backslash-n gives "Hi youok". When no match is found, the result is
        // "".
        return matchResult?.groupValues?.get(1)?.trim()?.replace("**","")?.replace("\\n","")?:""
    }

    companion object {
        /**
         * The model name shared by basicModel, contentModel, questionModel and summaryModel.
         */
        const val TEXT_MODEL_NAME = "gemini-1.5-pro-002"
    }
}
