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
import kotlinx.coroutines.launch

class PlannerViewModel : ViewModel() {
    private val settingLiveData: MutableLiveData<ChatBotSetting> = MutableLiveData(ChatBotSetting())
    /**
     * Schema.obj's second argument lists the optional properties. Here only "content" is required,
     * and "plans", "questions" and "summaryKeyword" may be absent. The description strings on
     * Schema.str are hints to the model, not checks, which is why extractContent still removes
     * "**".
     */
    private val planSchema: Schema = Schema.obj(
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
    private val itemsLiveData: MutableLiveData<ArrayList<ChatItem>> = MutableLiveData(ArrayList())
    /**
     * With no optional list, all three properties are required.
     */
    private val titleSchema: Schema = Schema.obj(
        mapOf(
            "first" to Schema.str("Do not contains double quotes"),
            "second" to Schema.str(),
            "third" to Schema.str(),
        )
    )
    private val historyLiveData: MutableLiveData<ArrayList<ChatItem>> = MutableLiveData(ArrayList())

    private val promptText: MutableLiveData<String> = MutableLiveData("")
    private val mapLiveData: MutableLiveData<LinkedHashMap<String, ChatItem>> = MutableLiveData(LinkedHashMap())
    /**
     * "contents" and "plans" are optional and "questions" is required.
     */
    private val contentSchema: Schema = Schema.obj(
        mapOf(
            "contents" to Schema.array(Schema.str()),
            "plans" to Schema.array(Schema.str()),
            "questions" to Schema.array(Schema.str())
        ),
        listOf("contents", "plans")
    )
    private val questionText: MutableLiveData<String> = MutableLiveData("")
    private val questionsLiveData: MutableLiveData<ArrayList<String>> = MutableLiveData(ArrayList())
    private val isGenerating = MutableLiveData(false)
    private val pendingLiveData: MutableLiveData<ArrayList<ChatItem>> = MutableLiveData(ArrayList())
    private val repository = ChatRepository()

    init {
        ChatRepository()
    }

    val planListLiveData: MutableLiveData<ArrayList<TimeItem>> = MutableLiveData(ArrayList())
    private val chatHistory: MutableLiveData<List<Content>> = MutableLiveData()
    private val loadingState: MutableLiveData<Int> = MutableLiveData()
    private val summaryText: MutableLiveData<String> = MutableLiveData("")
    private val contentText: MutableLiveData<String> = MutableLiveData("")
    private val titleText: MutableLiveData<String> = MutableLiveData("")

    private val selectedItems: ArrayList<ChatItem> = ArrayList()
    private val chatItems: ArrayList<ChatItem> = ArrayList()
    private val planText: MutableLiveData<String> = MutableLiveData("")
    private val keywordText: MutableLiveData<String> = MutableLiveData("")
    private val answerText: MutableLiveData<String> = MutableLiveData("")
    private val isVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    private val errorText = MutableLiveData<String>("")


    /**
     * Kotlin runs property initializers and init blocks in source order. The schemas a model reads
     * must be declared above it, or it receives an uninitialized null.
     */
    private val basicModel = Firebase.vertexAI.generativeModel(
        PlannerViewModel.TEXT_MODEL_NAME,
        generationConfig = generationConfig {
            // Gemini accepts a responseSchema only when the MIME type is application/json, so
            // these two settings must change together.
            responseMimeType = "application/json"
            responseSchema = titleSchema
        },
        safetySettings = listOf(
            SafetySetting(HarmCategory.DANGEROUS_CONTENT, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.SEXUALLY_EXPLICIT, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.HATE_SPEECH, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.HARASSMENT, HarmBlockThreshold.NONE),
        ),
    )
    private val contentModel = Firebase.vertexAI.generativeModel(
        PlannerViewModel.TEXT_MODEL_NAME,
        generationConfig = generationConfig {
            responseMimeType = "application/json"
            responseSchema = contentSchema
        },
        safetySettings = listOf(
            SafetySetting(HarmCategory.DANGEROUS_CONTENT, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.SEXUALLY_EXPLICIT, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.HATE_SPEECH, HarmBlockThreshold.NONE),
            SafetySetting(HarmCategory.HARASSMENT, HarmBlockThreshold.NONE),
        ),
        systemInstruction = content { text(SystemInstructionBuilder.newInstance {

        }) },
    )
    private val questionModel =  Firebase.vertexAI.generativeModel(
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

    private val summaryModel = Firebase.vertexAI.generativeModel(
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

    /**
     * Methods that take a `mode` parameter read the parameter, not this LiveData, because the
     * parameter shadows it.
     */
    private val mode: MutableLiveData<String> = MutableLiveData("secretary")
    private val statusState = MutableLiveData("ready")
    private val isSaving = MutableLiveData(false)
    private val resultState: MutableLiveData<ChatItem?> = MutableLiveData()
    private val isBusy: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        questionsLiveData.value = ArrayList()
    }

    /**
     * Exposes the mutable LiveData itself, so callers can post values as well as observe them.
     */
    val setting: MutableLiveData<ChatBotSetting> get() = settingLiveData
    val questions: MutableLiveData<ArrayList<String>> get() = questionsLiveData

    /**
     * Returns the launched Job from viewModelScope. The work is cancelled when the ViewModel is
     * cleared.
     */
    fun fetchHistory(firestore: FirebaseFirestore, uid: String, mode: String) = viewModelScope.launch {
        ChatListFetcher(firestore, uid, mode)
    }

    fun sendPrompt(prompt: String) = viewModelScope.launch {
        RandomQuestionFetcher(this@PlannerViewModel, prompt)
    }

    val result: MutableLiveData<ChatItem?> get() = resultState
    /**
     * Returns Unit, so callers cannot join or cancel this work. Only onCleared stops it.
     */
    fun saveAnswer(firestore: FirebaseFirestore, uid: String, question: String, prompt: String, callback: Int) {
        viewModelScope.launch {
            ResetCounselMessage(this@PlannerViewModel, firestore, uid, question, callback, prompt)
        }
    }

    fun savePrompt(firestore: FirebaseFirestore, uid: String, prompt: String) {
        viewModelScope.launch {
            SendMessageJob(this@PlannerViewModel, prompt, firestore, uid)
        }
    }

    fun saveChatItem(firestore: FirebaseFirestore, uid: String, chatItem: ChatItem, mode: String) {
        viewModelScope.launch {
            SaveChatItemJob(firestore, uid, mode, chatItem)
        }
    }

    fun processUserInput(firestore: FirebaseFirestore, uid: String, question: String, prompt: String, userInput: String) {
        viewModelScope.launch {
            SendCounselCoroutine(question, this@PlannerViewModel, firestore, uid, prompt, userInput)
        }
    }

    /**
     * generatePlans, generateQuestions and generateContents take the same arguments. They differ
     * only in the type they start, so check which call site uses which.
     */
    fun generatePlans(firestore: FirebaseFirestore, uid: String, question: String, mode: String, questions: List<String>) = viewModelScope.launch {
        ChatStreamStarter(this@PlannerViewModel, question, firestore, uid, mode, questions)
    }

    fun generateQuestions(firestore: FirebaseFirestore, uid: String, question: String, mode: String, questions: List<String>) = viewModelScope.launch {
        ChatMessageSender(this@PlannerViewModel, question, firestore, uid, mode, questions)
    }

    fun saveSummary(firestore: FirebaseFirestore, uid: String, question: String, prompt: String) {
        viewModelScope.launch {
            SendChatMessage(this@PlannerViewModel, firestore, uid, prompt, question)
        }
    }

    fun generateContents(firestore: FirebaseFirestore, uid: String, question: String, mode: String, questions: List<String>
    ) = viewModelScope.launch {
        StartChatStream(this@PlannerViewModel, question, firestore, uid, mode, questions)
    }

    // Reads the "content" value from a possibly unfinished JSON reply, without markdown bold markers or "\n" sequences.
    private fun extractContent(text: String): String {
        // Captures from the opening quote of "content" up to the next double quote or the end of
        // the text, so a reply cut off mid-value still yields its prefix. An escaped quote inside
        // the value also ends the capture.
        val regex = Regex("\"content\"\\s*:\\s*\"([^\"]*)")
        val matchResult = regex.find(text)
        // Trims before stripping, and "\\n" is the two-character JSON escape, not a newline.
        // Example: {"content": " Go **now**\nplease gives "Go nowplease". No match returns "".
        return matchResult?.groupValues?.get(1)?.trim()?.replace("**","")?.replace("\\n","")?:""
    }

    companion object {
        /**
         * Shared by basicModel, contentModel, questionModel and summaryModel, so changing it moves
         * all four models at once.
         */
        const val TEXT_MODEL_NAME = "gemini-1.5-pro-002"
    }
}
