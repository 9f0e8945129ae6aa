package app.chatbot.network

import com.brivotra.android.milestone.R
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.h2_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.airbnb.lottie.LottieAnimationView
import com.facebook.appevents.j
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.ads.AdError
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import w1.q_2
import xe.c_2
import xe.g_2

/**
 * <div class="ko-doc">
 * `AppUtils` 오브젝트는 애플리케이션 전반에서 사용되는 다양한 유틸리티 메소드를 제공합니다.
 * 바이트 배열 변환, JSON 빌더, 키-값 분할, 가시성 상태 확인, 광고 오류 생성, 안전한 클래스/메소드 조회, ViewModel 획득, 타이포페이스 조정, 채팅 화면용 뷰 설정 등 광범위한 기능을 포함합니다.
 * </div>
 *
 * <div class="translated-doc">
 * The `AppUtils` object provides various utility methods used throughout the application.
 * It includes a wide range of functions such as byte array conversion, JSON builder, key-value splitting, visibility state checking, ad error generation, safe class/method lookup, ViewModel acquisition, typeface adjustment, and view setup for the chat screen.
 * </div>
 *
 * <div class="ja-doc">
 * `AppUtils` オブジェクトは、アプリケーション全般で使用される様々なユーティリティメソッドを提供します。
 * バイト配列の変換、JSONビルダー、キーと値の分割、表示状態の確認、広告エラーの生成、安全なクラス/メソッドの取得、ViewModel の取得、字型の調整、チャット画面用のビュー設定など、幅広い機能を含んでいます。
 * </div>
 *
 * <div class="zh-doc">
 * `AppUtils` 对象提供了应用程序中使用的各种实用方法。
 * 它包括字节数组转换、JSON构建器、键值分割、可见性状态检查、广告错误生成、安全的类/方法获取、ViewModel获取、字体调整以及聊天界面的视图设置等广泛功能。
 * </div>
 *
 * <div class="es-doc">
 * El objeto `AppUtils` proporciona varios métodos de utilidad utilizados en toda la aplicación.
 * Incluye una amplia gama de funciones como conversión de arrays de bytes, el constructor de JSON, división de clave-valor, verificación del estado de visibilidad, generación de errores de anuncio, obtención segura de clases/métodos, obtención de ViewModel, ajuste de tipografía y configuración de vistas de la pantalla de chat.
 * </div>
 */
object AppUtils {

    /**
     * <div class="ko-doc">
     * 바이트 배열을 `ByteReadChannel`로 변환합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Converts a byte array to a `ByteReadChannel`.
     * </div>
     *
     * <div class="ja-doc">
     * バイト配列を `ByteReadChannel` に変換します。
     * </div>
     *
     * <div class="zh-doc">
     * 将字节数组转换为 `ByteReadChannel`。
     * </div>
     *
     * <div class="es-doc">
     * Convierte un array de bytes en un `ByteReadChannel`.
     * </div>
     *
     * @param content 변환할 원시 바이트 데이터입니다. (The raw byte data to convert. / 変換する生のバイトデータです。 / 要转换的原始字节数据。 / Los datos de bytes sin procesar a convertir.)
     * @return 입력 데이터를 나타내는 `ByteReadChannel`입니다. (A `ByteReadChannel` representing the input data. / 入力データを表す `ByteReadChannel` です。 / 表示输入数据的 `ByteReadChannel`。 / Un `ByteReadChannel` que representa los datos de entrada.)
     */
    fun bytesToReadChannel(content: ByteArray): ByteReadChannel = ByteReadChannel(content)

    /**
     * <div class="ko-doc">
     * `Json.Default`를 바탕으로 빌더 DSL을 사용하여 `kotlinx.serialization.json.Json` 인스턴스를 구성하는 편리한 방법을 제공합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Provides a convenient way to configure a `kotlinx.serialization.json.Json` instance, starting from `Json.Default`, using a builder DSL.
     * </div>
     *
     * <div class="ja-doc">
     * `Json.Default` を基に、ビルダーDSLを使用して `kotlinx.serialization.json.Json` インスタンスを構成する便利な方法を提供します。
     * </div>
     *
     * <div class="zh-doc">
     * 提供了一种以 `Json.Default` 为基础、使用构建器DSL配置 `kotlinx.serialization.json.Json` 实例的便捷方法。
     * </div>
     *
     * <div class="es-doc">
     * Proporciona una forma conveniente de configurar una instancia de `kotlinx.serialization.json.Json`, partiendo de `Json.Default`, utilizando un DSL de constructor.
     * </div>
     *
     * @param action JSON 구성을 설정할 `JsonBuilder`의 확장 함수 람다입니다. (Extension function lambda on `JsonBuilder` to configure JSON settings. / JSON設定を構成するための `JsonBuilder` の拡張関数ラムダです。 / 用于配置JSON设置的 `JsonBuilder` 的扩展函数lambda。 / Lambda de función de extensión en `JsonBuilder` para configurar los ajustes de JSON.)
     * @return 구성된 `Json` 인스턴스입니다. (The configured `Json` instance. / 設定された `Json` インスタンスです。 / 已配置的 `Json` 实例。 / La instancia de `Json` configurada.)
     */
    public fun buildJson(action: JsonBuilder.() -> Unit): Json {
        // Start from the default configuration and apply the caller's settings
        return Json(Json.Default, action)
    }

    /**
     * <div class="ko-doc">
     * 줄의 일부를 파싱하여 키와 값을 결정하고 이 빌더에 추가합니다. 키는 `lineStart`부터 `indexOfFirstEqSign`까지이며,
     * 값은 `indexOfFirstEqSign` 다음부터 `lineEnd`까지입니다. `=`가 없으면 키만 빈 값 목록과 함께 추가됩니다.
     * `decodeValues` 플래그는 키와 값을 URL 디코딩할지 여부를 결정합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Parses a portion of a line into a key and a value and appends them to this builder. The key is from `lineStart` up to `indexOfFirstEqSign`,
     * and the value follows `indexOfFirstEqSign` up to `lineEnd`. Without `=`, only the key is appended with an empty value list.
     * The `decodeValues` flag determines whether the key and the value are URL-decoded.
     * </div>
     *
     * <div class="ja-doc">
     * 行の一部を解析してキーと値を決定し、このビルダーに追加します。キーは `lineStart` から `indexOfFirstEqSign` までで、
     * 値は `indexOfFirstEqSign` の次から `lineEnd` までです。`=` がない場合は、キーのみが空の値リストとともに追加されます。
     * `decodeValues` フラグは、キーと値をURLデコードするかどうかを決定します。
     * </div>
     *
     * <div class="zh-doc">
     * 解析行的一部分以确定键和值，并将其添加到此构建器中。键从 `lineStart` 到 `indexOfFirstEqSign`，
     * 值从 `indexOfFirstEqSign` 之后到 `lineEnd`。如果没有 `=`，则只添加键及空的值列表。
     * `decodeValues` 标志决定是否对键和值进行URL解码。
     * </div>
     *
     * <div class="es-doc">
     * Analiza una parte de una línea para determinar la clave y el valor y los añade a este constructor. La clave es desde `lineStart` hasta `indexOfFirstEqSign`,
     * y el valor sigue a `indexOfFirstEqSign` hasta `lineEnd`. Sin `=`, solo se añade la clave con una lista de valores vacía.
     * La bandera `decodeValues` determina si la clave y el valor deben ser URL-decoded.
     * </div>
     *
     * @param line 전체 입력 줄입니다. (The entire input line. / 入力行全体です。 / 整个输入行。 / Toda la línea de entrada.)
     * @param indexOfFirstEqSign 첫 번째 `=` 문자의 인덱스이며, 없으면 -1입니다. (The index of the first `=` character, or -1 if there is none. / 最初の `=` 文字のインデックスで、ない場合は -1 です。 / 第一个 `=` 字符的索引，如果没有则为 -1。 / El índice del primer carácter `=`, o -1 si no hay ninguno.)
     * @param lineStart 현재 입력 줄에서 키와 값 쌍의 시작 인덱스입니다. (The start index of a key-value pair within the current input line. / 現在の入力行内のキーと値のペアの開始インデックスです。 / 当前输入行中键值对的起始索引。 / El índice inicial de un par clave-valor dentro de la línea de entrada actual.)
     * @param lineEnd 현재 입력 줄에서 키와 값 쌍의 끝 인덱스(포함되지 않음)입니다. (The end index (exclusive) of a key-value pair within the current input line. / 現在の入力行内のキーと値のペアの終了インデックス（含まない）です。 / 当前输入行中键值对的结束索引（不包含）。 / El índice final (exclusivo) de un par clave-valor dentro de la línea de entrada actual.)
     * @param decodeValues 키와 값을 URL 디코딩할지 여부를 나타내는 플래그입니다. (A flag indicating whether keys and values should be URL-decoded. / キーと値をURLデコードするかどうかを示すフラグです。 / 指示键和值是否应进行URL解码的标志。 / Una bandera que indica si las claves y los valores deben ser URL-decoded.)
     */
    public fun ParametersBuilder.splitKeyValue(line: String, lineStart: Int, indexOfFirstEqSign: Int, lineEnd: Int, decodeValues: Boolean) {
        // A -1 index means the pair has no '=', as with "flag" in "a=1&flag". The key is still
        // kept, with an empty value list, so contains("flag") is true afterwards.
        val isValueEmpty = indexOfFirstEqSign == -1 //parameter omitted

        if (isValueEmpty) {
            // Without an '=', the whole pair range is trimmed, so " flag " gives the key "flag".
            val keyStart = findTrimmedStart(lineStart, lineEnd, line)
            val keyEnd = findTrimmedEnd(keyStart, lineEnd, line)

            // An empty or all-blank segment, such as the gap in "a=1&&b=2", adds nothing.
            if (keyEnd > keyStart) {
                val key = if (decodeValues) {
                    // Only the key is decoded here, with plusIsSpace = false, so a '+' stays a
                    // '+'.
                    line.decodeURLQueryComponent(keyStart, keyEnd)
                } else {
                    line.substring(keyStart, keyEnd)
                }

                appendAll(key, emptyList())
            }

            // This return is required. Falling through would bound the key search at index -1,
            // leave the key empty and drop the pair.
            return
        }

        // key=value

        val keyStart = findTrimmedStart(lineStart, indexOfFirstEqSign, line)
        // The key is trimmed only between lineStart and the '=', so " a = 1" gives the key "a".
        // The search is bounded by keyStart, so keyEnd never falls below keyStart.
        val keyEnd = findTrimmedEnd(keyStart, indexOfFirstEqSign, line)

        // A pair with no key, such as "=value" or " =x", is dropped whole and its value is never
        // read.
        if (keyEnd > keyStart) {
            // Keys are decoded with the default plusIsSpace = false, and values with plusIsSpace =
            // true. For "a+b=c+d" the key is "a+b" and the value is "c d"; %XX escapes are decoded
            // in both.
            val key = if (decodeValues) {
                line.decodeURLQueryComponent(keyStart, keyEnd)
            } else {
                line.substring(keyStart, keyEnd)
            }

            // The value starts one past the '='. "a=" and "a=   " both give an empty string, which
            // is still appended.
            val valueStart = findTrimmedStart(indexOfFirstEqSign + 1, lineEnd, line)
            val valueEnd = findTrimmedEnd(valueStart, lineEnd, line)
            val value = if (decodeValues) {
                line.decodeURLQueryComponent(valueStart, valueEnd, plusIsSpace = true)
            } else {
                line.substring(valueStart, valueEnd)
            }

            // append adds to any values already under the key, so "a=1&a=2" leaves two values
            // under "a".
            append(key, value)
        }
    }

    /**
     * <div class="ko-doc">
     * 주어진 `CharSequence` 문자열 내에서 시작 인덱스부터 시작하여 공백이 아닌 첫 번째 문자의 인덱스를 찾습니다.
     * </div>
     *
     * <div class="translated-doc">
     * Finds the index of the first non-whitespace character, starting from the `start` index, within the given `CharSequence`.
     * </div>
     *
     * <div class="ja-doc">
     * 指定された `CharSequence` 文字シーケンス内で、開始インデックスから始まる最初の非空白文字のインデックスを見つけます。
     * </div>
     *
     * <div class="zh-doc">
     * 在给定的 `CharSequence` 字符序列中，从起始索引开始，查找第一个非空白字符的索引。
     * </div>
     *
     * <div class="es-doc">
     * Encuentra el índice del primer carácter no espacio en blanco, comenzando desde el índice `start`, dentro de la secuencia de caracteres `CharSequence` dada.
     * </div>
     *
     * @param start 검색을 시작할 범위의 시작 인덱스입니다. (The starting index of the range to search. / 検索を開始する範囲の開始インデックスです。 / 开始搜索范围的起始索引。 / El índice inicial del rango a buscar.)
     * @param end 검색을 끝낼 범위의 끝 인덱스입니다. (The ending index of the range to search. / 検索を終了する範囲の終了インデックスです。 / 结束搜索范围的结束索引。 / El índice final del rango a buscar.)
     * @param sequence 검색 대상 `CharSequence`입니다. (The `CharSequence` to search within. / 検索対象の `CharSequence` です。 / 要搜索的 `CharSequence`。 / El `CharSequence` a buscar.)
     * @return 첫 번째 공백이 아닌 문자의 인덱스이거나, 모두 공백일 경우 `end`를 반환합니다. (The index of the first non-whitespace character, or `end` if all are whitespace. / 最初の非空白文字のインデックス、またはすべて空白の場合は `end` が返されます。 / 第一个非空白字符的索引，如果都是空白则返回 `end`。 / El índice del primer carácter no espacio en blanco, o `end` si todos son espacios en blanco.)
     */
    fun findTrimmedStart(start: Int, end: Int, sequence: CharSequence): Int {
        // For "  ab " with start 0 and end 5 this returns 2. An all-blank range returns end, and a
        // range with start >= end returns start without reading. end must not exceed
        // sequence.length. isWhitespace also counts Unicode spaces, not only ASCII.
        var current = start
        while (current < end && sequence[current].isWhitespace()) {
            current++
        }
        return current
    }

    /**
     * <div class="ko-doc">
     * 주어진 `CharSequence` 문자열 내에서 끝 인덱스부터 거꾸로 검색하여 공백이 아닌 마지막 문자의 인덱스 다음을 찾습니다 (즉, `endIndex`는 배타적입니다).
     * </div>
     *
     * <div class="translated-doc">
     * Searching backwards from `endIndex` within the given `CharSequence`, finds the index after the last non-whitespace character (i.e., `endIndex` is exclusive).
     * </div>
     *
     * <div class="ja-doc">
     * 指定された `CharSequence` 文字シーケンス内で終了インデックスから逆方向に検索し、最後の非空白文字のインデックスの次を見つけます（すなわち、`endIndex` は排他的です）。
     * </div>
     *
     * <div class="zh-doc">
     * 在给定的 `CharSequence` 字符序列中，从结束索引向前搜索，查找最后一个非空白字符的索引的下一个（即，`endIndex` 是排除的）。
     * </div>
     *
     * <div class="es-doc">
     * Buscando hacia atrás desde `endIndex` dentro de la secuencia de caracteres `CharSequence` dada, encuentra el índice posterior al último carácter no espacio en blanco (es decir, `endIndex` es exclusivo).
     * </div>
     *
     * @param startIndex 검색을 시작할 범위의 시작 인덱스(역순으로 검색 시 경계)입니다. (The starting index (boundary when searching in reverse) of the range to search. / 検索を開始する範囲の開始インデックス（逆順検索時の境界）です。 / 开始搜索范围的起始索引（反向搜索时的边界）。 / El índice inicial (límite al buscar en reversa) del rango a buscar.)
     * @param endIndex 검색을 끝낼 범위의 끝 인덱스(포함되지 않음, 즉 이 인덱스 이전까지 검색)입니다. (The ending index (not included, i.e., search up to this index) of the range to search. / 検索を終了する範囲の終了インデックス（含まず、このインデックス直前まで検索）です。 / 结束搜索范围的结束索引（不包含，即搜索到此索引之前）。 / El índice final (no incluido, es decir, buscar hasta este índice) del rango a buscar.)
     * @param sequence 검색 대상 `CharSequence`입니다. (The `CharSequence` to search within. / 検索対象の `CharSequence` です。 / 要搜索的 `CharSequence`。 / El `CharSequence` a buscar.)
     * @return 마지막 공백이 아닌 문자의 인덱스 다음이거나, 모두 공백일 경우 `startIndex`입니다. (The index after the last non-whitespace character, or `startIndex` if all are whitespace. / 最後の非空白文字のインデックスの次、またはすべて空白の場合は `startIndex` です。 / 最后一个非空白字符的索引的下一个，如果都是空白则返回 `startIndex`。 / El índice después del último carácter no espacio en blanco, o `startIndex` si todos son espacios en blanco.)
     */
    fun findTrimmedEnd(startIndex: Int, endIndex: Int, sequence: CharSequence): Int {
        // For "  ab " with startIndex 2 and endIndex 5 this returns 4, since reading result - 1
        // keeps endIndex exclusive. An all-blank range returns startIndex. Passing the trimmed
        // start as startIndex keeps the result at or above it, so substring never gets an inverted
        // range.
        var result = endIndex
        while (result > startIndex && sequence[result - 1].isWhitespace()) {
            result--
        }
        return result
    }

    /**
     * <div class="ko-doc">
     * 뷰의 현재 가시성 상태를 확인합니다. 뷰의 알파 값과 가시성 속성을 고려하여 상태 열거형 값을 반환합니다.
     * 알파 값이 0인 VISIBLE 뷰는 INVISIBLE로 취급되며, 알 수 없는 가시성 값은 `IllegalArgumentException`을 발생시킵니다.
     * </div>
     *
     * <div class="translated-doc">
     * Checks the current visibility state of a view. Returns a state enum value considering the view's alpha value and visibility property.
     * A VISIBLE view with an alpha of 0 is treated as INVISIBLE, and an unknown visibility throws an `IllegalArgumentException`.
     * </div>
     *
     * <div class="ja-doc">
     * ビューの現在の表示状態を確認します。ビューのアルファ値と可視性プロパティを考慮して、状態の列挙型の値を返します。
     * アルファ値が 0 の VISIBLE ビューは INVISIBLE として扱われ、不明な可視性の値は `IllegalArgumentException` をスローします。
     * </div>
     *
     * <div class="zh-doc">
     * 检查视图的当前可见性状态。考虑视图的 alpha 值和可见性属性，返回状态枚举值。
     * alpha 值为 0 的 VISIBLE 视图被视为 INVISIBLE，未知的可见性值会抛出 `IllegalArgumentException`。
     * </div>
     *
     * <div class="es-doc">
     * Verifica el estado de visibilidad actual de una vista. Devuelve un valor de enumeración de estado considerando el valor alfa y la propiedad de visibilidad de la vista.
     * Una vista VISIBLE con alfa 0 se trata como INVISIBLE, y una visibilidad desconocida lanza una `IllegalArgumentException`.
     * </div>
     *
     * @param view 가시성을 확인할 `View` 객체입니다. (The `View` object whose visibility needs to be checked. / 可視性を確認する `View` オブジェクトです。 / 需要检查可见性的 `View` 对象。 / El objeto `View` cuya visibilidad necesita ser verificada.)
     * @return 상태 열거형 값 (VISIBLE, INVISIBLE, GONE). (A state enum value (VISIBLE, INVISIBLE, GONE). / 状態の列挙型の値（VISIBLE、INVISIBLE、GONE）です。 / 状态枚举值 (VISIBLE, INVISIBLE, GONE)。 / Un valor de enumeración de estado (VISIBLE, INVISIBLE, GONE).)
     */
    fun getVisibilityState(view: View): h2_2 = when {
        // Order matters here. This alpha test must come before the VISIBLE branch, or a fully
        // transparent VISIBLE view would be reported as VISIBLE. Only an alpha of exactly 0f
        // counts; 0.01f is still VISIBLE.
        view.alpha == 0f && view.visibility == View.VISIBLE -> h2_2.INVISIBLE
        view.visibility == View.VISIBLE -> h2_2.VISIBLE
        view.visibility == View.INVISIBLE -> h2_2.INVISIBLE
        // The framework defines only VISIBLE, INVISIBLE and GONE. Any other raw value falls to the
        // else branch, which throws IllegalArgumentException naming that value.
        view.visibility == View.GONE -> h2_2.GONE
        else -> throw IllegalArgumentException("Unknown visibility ${view.visibility}")
    }

    /**
     * <div class="ko-doc">
     * 주어진 코드와 메시지로 Pangle 중재 어댑터를 위한 `AdError` 객체를 생성합니다.
     * `com.google.ads.mediation.pangle` 도메인을 사용합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Creates an `AdError` object for the Pangle mediation adapter with a given code and message.
     * It uses the domain `com.google.ads.mediation.pangle`.
     * </div>
     *
     * <div class="ja-doc">
     * 指定されたコードとメッセージで、Pangle 仲介アダプター用の `AdError` オブジェクトを作成します。
     * ドメイン `com.google.ads.mediation.pangle` を使用します。
     * </div>
     *
     * <div class="zh-doc">
     * 创建一个用于 Pangle 中介适配器的 `AdError` 对象，包含给定的代码和消息。
     * 它使用域 `com.google.ads.mediation.pangle`。
     * </div>
     *
     * <div class="es-doc">
     * Crea un objeto `AdError` para el adaptador de mediación de Pangle con un código y mensaje dados.
     * Utiliza el dominio `com.google.ads.mediation.pangle`.
     * </div>
     *
     * @param errorCode 오류 코드입니다. (The error code. / エラーコードです。 / 错误代码。 / El código de error.)
     * @param errorMsg 오류 메시지입니다. (The error message. / エラーメッセージです。 / 错误消息。 / El mensaje de error.)
     * @return 생성된 `AdError` 객체입니다. (The created `AdError` object. / 作成された `AdError` オブジェクトです。 / 创建的 `AdError` 对象。 / El objeto `AdError` creado.)
     */
    fun createMediationAdError(errorCode: Int, errorMsg: String): AdError {
        // Code and message pass through unchanged. Only the domain string differs from
        // createPangleAdError.
        return AdError(errorCode, errorMsg, "com.google.ads.mediation.pangle")
    }

    /**
     * <div class="ko-doc">
     * 주어진 코드와 메시지로 Pangle SDK를 위한 `AdError` 객체를 생성합니다.
     * `com.pangle.ads` 도메인을 사용합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Creates an `AdError` object for the Pangle SDK with a given code and message.
     * It uses the domain `com.pangle.ads`.
     * </div>
     *
     * <div class="ja-doc">
     * 指定されたコードとメッセージで、Pangle SDK用の `AdError` オブジェクトを作成します。
     * ドメイン `com.pangle.ads` を使用します。
     * </div>
     *
     * <div class="zh-doc">
     * 创建一个 `AdError` 对象，用于 Pangle SDK，包含给定的代码和消息。
     * 它使用域 `com.pangle.ads`。
     * </div>
     *
     * <div class="es-doc">
     * Crea un objeto `AdError` para el SDK de Pangle con un código y mensaje dados.
     * Utiliza el dominio `com.pangle.ads`.
     * </div>
     *
     * @param errorCode 오류 코드입니다. (The error code. / エラーコードです。 / 错误代码。 / El código de error.)
     * @param errorMsg 오류 메시지입니다. (The error message. / エラーメッセージです。 / 错误消息。 / El mensaje de error.)
     * @return 생성된 `AdError` 객체입니다. (The created `AdError` object. / 作成された `AdError` オブジェクトです。 / 创建的 `AdError` 对象。 / El objeto `AdError` creado.)
     */
    fun createPangleAdError(errorCode: Int, errorMsg: String): AdError {
        // This handles code and message exactly like createMediationAdError, with the other domain
        // string.
        return AdError(errorCode, errorMsg, "com.pangle.ads")
    }

    /**
     * <div class="ko-doc">
     * 기기별 익명 ID를 반환합니다. ID는 SharedPreferences에서 읽으며, 없으면 새로 생성하여 SharedPreferences에 저장합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Returns an anonymous device-specific ID. The ID is read from SharedPreferences; if there is none, a new one is generated and saved there.
     * </div>
     *
     * <div class="ja-doc">
     * デバイスごとに匿名のIDを返します。IDはSharedPreferencesから読み込まれ、存在しない場合は新たに生成してSharedPreferencesに保存します。
     * </div>
     *
     * <div class="zh-doc">
     * 返回一个特定于设备的匿名ID。ID从SharedPreferences中读取；如果不存在，则生成新的ID并保存到SharedPreferences中。
     * </div>
     *
     * <div class="es-doc">
     * Devuelve un ID anónimo específico del dispositivo. El ID se lee de SharedPreferences; si no existe, se genera uno nuevo y se guarda allí.
     * </div>
     *
     * @param context 애플리케이션 컨텍스트입니다. (The application context. / アプリケーションのコンテキストです。 / 应用程序的上下文。 / El contexto de la aplicación.)
     * @return 기기별 익명 ID입니다. (The anonymous device-specific ID. / デバイス固有の匿名IDです。 / 设备特定的匿名ID。 / El ID anónimo específico del dispositivo.)
     */
    fun getAnonymousDeviceId(context: Context): String {
        // Fast path: when j.a() is already non-null, no lock is taken and the preferences are not
        // read.
        if (j.a() == null) {
            synchronized(j.c()) {
                // Checked again under the lock of j.c(). A caller that waited on the lock skips
                // the read and generation steps if j.a() became non-null in the meantime.
                if (j.a() == null) {
                    // Reuse the ID stored earlier, if any
                    val storedId = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .getString("anonymousAppDeviceGUID", null)
                    // The stored value is assigned even when it is null, meaning no ID was saved
                    // yet. The assignment is skipped while j is flagged by the crash shield, and
                    // anything it throws goes to the crash shield instead of the caller.
                    if (!CrashShieldHandler.isObjectCrashing(j::class.java)) {
                        try {
                            j.e = storedId
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, j::class.java)
                        }
                    }
                    if (j.a() == null) {
                        // Generate a new ID and persist it
                        val newId = "XZ" + UUID.randomUUID()
                        if (!CrashShieldHandler.isObjectCrashing(j::class.java)) {
                            try {
                                j.e = newId
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, j::class.java)
                            }
                        }
                        // The preference file and key must match the ones read above, or the ID
                        // would not be found on the next start. Mode 0 is Context.MODE_PRIVATE.
                        // What is written is j.a() after the assignment, not newId directly.
                        // apply() updates memory at once and writes to disk asynchronously.
                        context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                            .putString("anonymousAppDeviceGUID", j.a()).apply()
                    }
                }
            }
        }
        // checkNotNull turns a still-null j.a() into an IllegalStateException, so callers get a
        // non-null String or an exception, never null.
        return checkNotNull(j.a())
    }

    /**
     * <div class="ko-doc">
     * 지정된 이름의 클래스를 안전하게 로드합니다. 해당 클래스가 없으면 예외를 발생시키지 않고 `null`을 반환합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Safely loads a class with the given name. If the class is not found, it returns `null` without throwing an exception.
     * </div>
     *
     * <div class="ja-doc">
     * 指定された名前のクラスを安全にロードします。クラスが存在しない場合は、例外をスローせずに `null` を返します。
     * </div>
     *
     * <div class="zh-doc">
     * 安全地加载具有给定名称的类。如果找不到该类，则返回 `null` 而不抛出异常。
     * </div>
     *
     * <div class="es-doc">
     * Carga de forma segura una clase con el nombre dado. Si no se encuentra la clase, devuelve `null` sin lanzar una excepción.
     * </div>
     *
     * @param className 로드할 클래스의 전체 이름입니다. (The fully qualified name of the class to load. / ロードするクラスの完全修飾名です。 / 要加载类的全限定名。 / El nombre completo de la clase a cargar.)
     * @return 성공적으로 로드된 `Class` 객체이거나, 클래스를 찾을 수 없으면 `null`입니다. (The successfully loaded `Class` object, or `null` if the class cannot be found. / 正常にロードされた `Class` オブジェクト、またはクラスが見つからない場合は `null` です。 / 成功加载的 `Class` 对象，如果找不到类，则返回 `null`。 / El objeto `Class` cargado con éxito, o `null` si no se puede encontrar la clase.)
     */
    fun loadClassSafely(className: String): Class<*>? {
        // Skip while the crash shield has disabled this class
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            // While the crash shield flags AppUtils, no lookup is attempted and null is returned.
            return null
        }
        return try {
            try {
                // Class.forName also initializes the class, so its static initializers run here.
                // An error raised by them is not a ClassNotFoundException, so it goes to the outer
                // handler.
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                // A missing class is an expected result and is not reported to the crash shield.
                null
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AppUtils::class.java)
            null
        }
    }

    /**
     * <div class="ko-doc">
     * 불안 관련 사용자 입력에 대한 데이터 블록을 생성합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Builds a data block for anxiety-related user input.
     * </div>
     *
     * <div class="ja-doc">
     * 不安関連のユーザー入力のためのデータブロックを構築します。
     * </div>
     *
     * <div class="zh-doc">
     * 为与焦虑相关的用户输入构建一个数据块。
     * </div>
     *
     * <div class="es-doc">
     * Construye un bloque de datos para la entrada de usuario relacionada con la ansiedad.
     * </div>
     *
     * @param language 국가 언어 코드입니다. (The national language code. / 国の言語コードです。 / 国家语言代码。 / El código de idioma nacional.)
     * @param userPrompt 사용자의 코멘트입니다. (The user's comment. / ユーザーのコメントです。 / 用户的评论。 / El comentario del usuario.)
     * @param symptomData 사용자의 증상 데이터입니다. (The user's symptom data. / ユーザーの症状データです。 / 用户的症状数据。 / Los datos de síntomas del usuario.)
     * @param anxietyData 사용자의 불안입니다. (The user's anxiety. / ユーザーの不安です。 / 用户的焦虑。 / La ansiedad del usuario.)
     * @param causeOfAnxiety 불안의 원인입니다. (The cause of the anxiety. / 不安の原因です。 / 焦虑的原因。 / La causa de la ansiedad.)
     * @param unconsciousContent 무의식적 생각입니다. (The unconscious thought. / 無意識の思考です。 / 无意识的想法。 / El pensamiento inconsciente.)
     * @return 불안 관련 데이터 블록을 포함하는 형식화된 문자열입니다. (A formatted string containing the anxiety-related data block. / 不安関連のデータブロックを含むフォーマットされた文字列です。 / 包含与焦虑相关的数据块的格式化字符串。 / Una cadena formateada que contiene el bloque de datos relacionado con la ansiedad.)
     */
    fun buildAnxietyPrompt(language: String, userPrompt: String?, symptomData: String?, anxietyData: String?, causeOfAnxiety: String?, unconsciousContent: String?): String {
        // Build a data block of the national language code.
        val anxietyPrompt = StringBuilder("\n\n[Data] \nNational Language Code: (")
        // StringBuilder appends a null argument as the text "null", so every labeled line appears
        // even when its field is missing. With language "en" and all others null, the block starts
        // "\n\n[Data] \nNational Language Code: (en) \nUser's Comment: (null) \na. ...".
        anxietyPrompt.append(language)

        // Add the user's comment.
        anxietyPrompt.append(") \nUser's Comment: (")
        anxietyPrompt.append(userPrompt)

        // Add the user's symptom data.
        anxietyPrompt.append(") \na. User's symptom data: (")
        anxietyPrompt.append(symptomData)

        // Put the user's current anxiety into a block.
        anxietyPrompt.append(") \nb. User's anxiety: (")
        anxietyPrompt.append(anxietyData)

        // Put the cause of anxiety into a block
        anxietyPrompt.append(") \nc. Cause of Anxiety: (")
        anxietyPrompt.append(causeOfAnxiety)

        // Add the unconscious thought
        anxietyPrompt.append(") \nd. Unconscious Thought:(")
        anxietyPrompt.append(unconsciousContent)
        // Every field is closed by ")". The three trailing newlines end the block, and the values
        // are inserted exactly as given.
        anxietyPrompt.append(")\n\n\n")

        return anxietyPrompt.toString()
    }

    /**
     * <div class="ko-doc">
     * 지정된 클래스와 메소드 이름으로 메소드를 가져옵니다. 메소드가 없으면 예외를 발생시키지 않고 `null`을 반환합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Gets a method with the given class and method name. If the method does not exist, it returns `null` without throwing an exception.
     * </div>
     *
     * <div class="ja-doc">
     * 指定されたクラスとメソッド名でメソッドを取得します。メソッドが存在しない場合は、例外をスローせずに `null` を返します。
     * </div>
     *
     * <div class="zh-doc">
     * 获取具有给定类和方法名称的方法。如果方法不存在，则返回 `null` 而不抛出异常。
     * </div>
     *
     * <div class="es-doc">
     * Obtiene un método con la clase y el nombre del método dados. Si el método no existe, devuelve `null` sin lanzar una excepción.
     * </div>
     *
     * @param clazz 메소드를 찾을 클래스입니다. (The class to find the method in. / メソッドを探すクラスです。 / 要查找方法的类。 / La clase en la que se buscará el método.)
     * @param methodName 메소드의 이름입니다. (The name of the method. / メソッドの名前です。 / 方法的名称。 / El nombre del método.)
     * @param args 메소드 매개변수의 클래스들입니다. (The classes of the method parameters. / メソッドパラメータのクラスです。 / 方法参数的类。 / Las clases de los parámetros del método.)
     * @return 성공적으로 얻어진 `Method` 객체이거나, 메소드를 찾을 수 없으면 `null`입니다. (The successfully obtained `Method` object, or `null` if the method cannot be found. / 正常に取得された `Method` オブジェクト、またはメソッドが見つからない場合は `null` です。 / 成功获取的 `Method` 对象，如果找不到方法，则返回 `null`。 / El objeto `Method` obtenido con éxito, o `null` si no se puede encontrar el método.)
     */
    public fun getDeclaredMethodSafely(
        clazz: Class<*>, methodName: String, vararg args: Class<*>
    ): Method? {
        // Skip while the crash shield has disabled this class
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            // The same crash-shield short-circuit as in the other reflective helpers: null here
            // means disabled, not absent.
            return null
        }
        return try {
            try {
                // getDeclaredMethod finds methods of any visibility declared on clazz itself, but
                // not inherited ones. The parameter classes must match exactly; an int parameter
                // needs Int::class.javaPrimitiveType, not Integer.
                clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                // A missing method is an expected result and is not reported to the crash shield.
                // Other failures, such as SecurityException, reach the outer catch and are
                // reported.
                null
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AppUtils::class.java)
            null
        }
    }

    /**
     * <div class="ko-doc">
     * 이 `ViewModelStore`에 보관된 ViewModel을 가져오며, 없으면 해당 ViewModel의 기본 팩토리로 생성합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Gets the ViewModel kept in this `ViewModelStore`, creating it with the ViewModel's default factory if needed.
     * </div>
     *
     * <div class="ja-doc">
     * この `ViewModelStore` に保持されている ViewModel を取得し、存在しない場合はその ViewModel の既定のファクトリで作成します。
     * </div>
     *
     * <div class="zh-doc">
     * 获取保存在此 `ViewModelStore` 中的ViewModel，如果不存在，则使用该ViewModel的默认工厂创建。
     * </div>
     *
     * <div class="es-doc">
     * Obtiene el ViewModel guardado en este `ViewModelStore`, creándolo con la fábrica predeterminada del ViewModel si es necesario.
     * </div>
     *
     * @return ViewModel 인스턴스입니다. (The ViewModel instance. / ViewModel インスタンスです。 / ViewModel 实例。 / La instancia de ViewModel.)
     */
    fun ViewModelStore.getViewModel(): q_2 {
        // No creation extras are passed, so the factory receives CreationExtras.Empty.
        val provider = ViewModelProvider(this, q_2.c, CreationExtras.Empty)
        // canonicalName is null for local and anonymous classes, which is why those are rejected
        // before the key is built.
        val canonicalName = q_2::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key matches the default key ViewModelProvider.get(Class) builds, so a plain
        // get(q_2::class.java) on the same store returns this same instance rather than creating a
        // second one.
        return provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", q_2::class.java]
    }

    /**
     * <div class="ko-doc">
     * 지정된 클래스와 메소드 이름으로 공개 메소드를 안전하게 가져옵니다. 메소드가 없으면 예외를 발생시키지 않고 `null`을 반환합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Safely gets a public method with the given class and method name. If the method does not exist, it returns `null` without throwing an exception.
     * </div>
     *
     * <div class="ja-doc">
     * 指定されたクラスとメソッド名で公開メソッドを安全に取得します。メソッドが存在しない場合は、例外をスローせずに `null` を返します。
     * </div>
     *
     * <div class="zh-doc">
     * 安全地获取具有给定类和方法名称的公共方法。如果找不到该方法，则返回 `null` 而不抛出异常。
     * </div>
     *
     * <div class="es-doc">
     * Obtiene de forma segura un método público con la clase y el nombre del método dados. Si el método no existe, devuelve `null` sin lanzar una excepción.
     * </div>
     *
     * @param clazz 메소드를 찾을 클래스입니다. (The class to find the method in. / メソッドを探すクラスです。 / 要查找方法的类。 / La clase en la que se buscará el método.)
     * @param methodName 메소드의 이름입니다. (The name of the method. / メソッドの名前です。 / 方法的名称。 / El nombre del método.)
     * @param args 메소드 매개변수의 클래스들입니다. (The classes of the method parameters. / メソッドパラメータのクラスです。 / 方法参数的类。 / Las clases de los parámetros del método.)
     * @return 성공적으로 얻어진 `Method` 객체이거나, 메소드를 찾을 수 없으면 `null`입니다. (The successfully obtained `Method` object, or `null` if the method cannot be found. / 正常に取得された `Method` オブジェクト、またはメソッドが見つからない場合は `null` です。 / 成功获取的 `Method` 对象，如果找不到方法，则返回 `null`。 / El objeto `Method` obtenido con éxito, o `null` si no se puede encontrar el método.)
     */
    public fun getPublicMethodSafely(
        clazz: Class<*>, methodName: String, vararg args: Class<*>
    ): Method? {
        // Skip while the crash shield has disabled this class
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            return null
        }
        return try {
            try {
                // getMethod finds only public methods, including inherited ones and those from
                // interfaces. A non-public method gives NoSuchMethodException and therefore null.
                clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            // Any Throwable other than NoSuchMethodException is reported to the crash shield under
            // AppUtils.
            CrashShieldHandler.handleThrowable(e, AppUtils::class.java)
            null
        }
    }

    /**
     * <div class="ko-doc">
     * 지정된 클래스, 인스턴스, 메소드를 사용하여 메소드를 안전하게 호출합니다. 예외 발생 시 처리합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Safely invokes a method using the given class, instance, and method. Handles exceptions.
     * </div>
     *
     * <div class="ja-doc">
     * 指定されたクラス、インスタンス、メソッドを使用してメソッドを安全に呼び出します。例外を処理します。
     * </div>
     *
     * <div class="zh-doc">
     * 使用给定的类、实例和方法安全地调用方法。处理异常。
     * </div>
     *
     * <div class="es-doc">
     * Invoca de forma segura un método utilizando la clase, la instancia y el método dados. Maneja excepciones.
     * </div>
     *
     * @param clazz 메소드가 정의된 클래스입니다. (The class in which the method is defined. / メソッドが定義されているクラスです。 / 定义方法的类。 / La clase en la que se define el método.)
     * @param obj 메소드가 호출될 인스턴스입니다. `null`일 수 있습니다. (The instance on which the method will be invoked. Can be `null`. / メソッドが呼び出されるインスタンスです。`null` の場合があります。 / 将在其上调用方法的实例。可以为 `null`。 / La instancia sobre la cual se invocará el método. Puede ser `null`.)
     * @param method 호출할 메소드의 `Method` 객체입니다. (The `Method` object of the method to be invoked. / 呼び出すメソッドの `Method` オブジェクトです。 / 要调用的方法的 `Method` 对象。 / El objeto `Method` del método a invocar.)
     * @param args 메소드에 전달될 인자입니다. (The arguments to be passed to the method. / メソッドに渡される引数です。 / 要传递给方法的参数。 / Los argumentos a pasar al método.)
     * @return 메소드 호출 결과 또는 오류 발생 시 `null`입니다. (The result of the method invocation, or `null` if an error occurs. / メソッド呼び出しの結果、またはエラーが発生した場合は `null` です。 / 方法调用的结果，如果发生错误则返回 `null`。 / El resultado de la invocación del método, o `null` si ocurre un error.)
     */
    fun invokeMethodSafely(clazz: Class<*>, obj: Any?, method: Method, vararg args: Any?): Any? {
        // Skip while the crash shield has disabled this class
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
            // While the crash shield flags AppUtils, this helper and the other reflective helpers
            // return null without trying anything. Null can therefore mean either "not found" or
            // "disabled".
            return null
        }
        return try {
            // clazz.cast throws ClassCastException when obj is not an instance of clazz; the outer
            // catch reports it and returns null. A null obj is passed as is, which suits a static
            // method. An instance method invoked with null throws NullPointerException, which the
            // outer catch also reports.
            val callingObject = if (obj != null) clazz.cast(obj) else obj
            try {
                // A null result is ambiguous: a void method, a method that returns null, and a
                // swallowed failure all give null.
                method.invoke(
                    callingObject,
                    *args
                )
            } catch (e: IllegalAccessException) {
                // Access failures, and exceptions thrown by the target itself, come back as null
                // without being reported. A wrong argument count or type throws
                // IllegalArgumentException, which the outer catch reports.
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, AppUtils::class.java)
            null
        }
    }

    /**
     * <div class="ko-doc">
     * 안드로이드 12 (API 31) 이상에서 폰트 가중치 조정을 기반으로 조정된 `Typeface`를 생성합니다.
     * 폰트 가중치 조정이 0 또는 MAX_VALUE가 아닌 경우에만 새로운 `Typeface`를 반환합니다.
     * </div>
     *
     * <div class="translated-doc">
     * For Android 12 (API 31) and above, creates an adjusted `Typeface` based on font weight adjustment.
     * Returns a new `Typeface` only if the font weight adjustment is not 0 or MAX_VALUE.
     * </div>
     *
     * <div class="ja-doc">
     * Android 12 (API 31) 以降で、フォントウェイトの調整に基づいて調整された `Typeface` を作成します。
     * フォントウェイトの調整が 0 または MAX_VALUE でない場合にのみ、新しい `Typeface` を返します。
     * </div>
     *
     * <div class="zh-doc">
     * 对于 Android 12 (API 31) 及更高版本，根据字体粗细调整创建调整后的 `Typeface`。
     * 仅当字体粗细调整不是 0 或 MAX_VALUE 时，才返回新的 `Typeface`。
     * </div>
     *
     * <div class="es-doc">
     * Para Android 12 (API 31) y superior, crea un `Typeface` ajustado basado en el ajuste del peso de la fuente.
     * Devuelve un nuevo `Typeface` solo si el ajuste del peso de la fuente no es 0 o MAX_VALUE.
     * </div>
     *
     * @param configuration 애플리케이션 구성입니다. (The application's configuration. / アプリケーションの設定です。 / 应用程序的配置。 / La configuración de la aplicación.)
     * @param original 원본 `Typeface`입니다. (The original `Typeface`. / 元の `Typeface` です。 / 原始的 `Typeface`。 / El `Typeface` original.)
     * @return 조정된 `Typeface`이거나, 조건 미충족 시 `null`입니다. (The adjusted `Typeface`, or `null` if conditions are not met. / 調整された `Typeface`、または条件が満たされない場合は `null` です。 / 调整后的 `Typeface`，如果不满足条件则返回 `null`。 / El `Typeface` ajustado, o `null` si las condiciones no se cumplen.)
     */
    fun adjustTypefaceWeight(
        configuration: Configuration, original: Typeface?
    ): Typeface? {
        // Configuration.fontWeightAdjustment exists only from API 31 (S), so older versions return
        // null before reading it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            return null

        // Get font weight adjustment from configuration
        val adjustment = configuration.fontWeightAdjustment
        // FONT_WEIGHT_ADJUSTMENT_UNDEFINED (Integer.MAX_VALUE) and 0 both mean no change. A null
        // original also returns null rather than a new typeface.
        if (adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED ||
            adjustment == 0 || original == null
        ) {
            return null
        }

        // Adjust font weight by using the adjustment value, kept within 1..1000.
        val newWeight = (original.weight + adjustment).coerceIn(
            1,
            1000
        )
        // For example, weight 400 with an adjustment of 300 gives 700. 900 + 300 = 1200 is clamped
        // to 1000, and a sum below 1 is clamped to 1, keeping the weight in the 1..1000 range
        // Typeface.create accepts. The italic flag is carried over from the original.
        return Typeface.create(original, newWeight, original.isItalic)
    }

    /**
     * <div class="ko-doc">
     * 호출의 응답 본문 전체를 메모리로 읽고, 원래의 클라이언트, 요청, 응답과 그 바이트를 함께 담은 새 호출 객체를 반환합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Reads the whole response body of the call into memory and returns a new call object holding those bytes together with the original client, request and response.
     * </div>
     *
     * <div class="ja-doc">
     * 呼び出しのレスポンス本文全体をメモリに読み込み、元のクライアント、リクエスト、レスポンスとそのバイトを保持する新しい呼び出しオブジェクトを返します。
     * </div>
     *
     * <div class="zh-doc">
     * 将调用的整个响应正文读入内存，并返回一个包含这些字节以及原始客户端、请求和响应的新调用对象。
     * </div>
     *
     * <div class="es-doc">
     * Lee todo el cuerpo de la respuesta de la llamada en memoria y devuelve un nuevo objeto de llamada que contiene esos bytes junto con el cliente, la solicitud y la respuesta originales.
     * </div>
     *
     * @param call 응답 본문을 읽을 호출입니다. (The call whose response body is read. / レスポンス本文を読み込む呼び出しです。 / 要读取响应正文的调用。 / La llamada cuyo cuerpo de respuesta se lee.)
     * @return 응답 본문이 저장된 새 호출 객체입니다. (The new call object with the stored response body. / レスポンス本文が保存された新しい呼び出しオブジェクトです。 / 保存了响应正文的新调用对象。 / El nuevo objeto de llamada con el cuerpo de respuesta guardado.)
     */
    suspend fun downloadBytes(call: c_2): Any {
        // Read the whole response body into memory
        val data = call.d().c().readRemaining().readBytes()
        // readRemaining has already suspended until the channel closed, so the whole body sits in
        // memory and memory use grows with the response size. The bytes are passed in alongside
        // call.b, call.c() and call.d().
        return g_2(
            call.b,
            call.c(),
            call.d(),
            data)
    }

    /**
     * <div class="ko-doc">
     * 채팅 모드가 "counsel"이고 채팅 목록이 비어 있을 때만 뷰를 표시하고, 그렇지 않으면 숨깁니다.
     * 로딩 애니메이션 뷰인 경우, 숨길 때 애니메이션을 취소합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Shows the view only when the chat bot mode is "counsel" and the chat bot list is empty; otherwise hides it.
     * For the loading animation view, the animation is cancelled when it is hidden.
     * </div>
     *
     * <div class="ja-doc">
     * チャットボットのモードが "counsel" で、チャットボットのリストが空の場合にのみビューを表示し、それ以外の場合は非表示にします。
     * ローディングアニメーションビューの場合、非表示にするときにアニメーションをキャンセルします。
     * </div>
     *
     * <div class="zh-doc">
     * 仅当聊天机器人模式为 "counsel" 且聊天机器人列表为空时显示视图，否则隐藏视图。
     * 对于加载动画视图，隐藏时会取消动画。
     * </div>
     *
     * <div class="es-doc">
     * Muestra la vista solo cuando el modo del chat bot es "counsel" y la lista del chat bot está vacía; de lo contrario, la oculta.
     * Para la vista de animación de carga, la animación se cancela al ocultarla.
     * </div>
     *
     * @param chatBotMode 현재 채팅 모드입니다. (The current chat bot mode. / 現在のチャットボットのモードです。 / 当前的聊天机器人模式。 / El modo actual del chat bot.)
     * @param chatBotList 현재 채팅 목록입니다. (The current chat bot list. / 現在のチャットボットのリストです。 / 当前的聊天机器人列表。 / La lista actual del chat bot.)
     */
    fun View.updateChatBotVisibility(chatBotMode: String, chatBotList: List<*>) {
        // The cast assumes the view with id robot_loading_view is a LottieAnimationView; any other
        // type throws ClassCastException. playAnimation() runs on every call, before visibility is decided.
        if (this.id == R.id.robot_loading_view) {
            (this as LottieAnimationView).playAnimation()
        }

        // Set visibility of chat bot
        if (chatBotMode == "counsel" && chatBotList.isEmpty()
        ) {
            // Both conditions are required, and "counsel" must match exactly and case-sensitively.
            // Any other mode hides the view even when the list is empty.
            this.visibility = View.VISIBLE
        } else {
            // cancelAnimation() runs only on the hiding path, only for the loading view, and before it is set to
            // GONE.
            if (this.id == R.id.robot_loading_view) {
                (this as LottieAnimationView).cancelAnimation()
            }
            this.visibility = View.GONE
        }
    }

    /**
     * <div class="ko-doc">
     * TextView의 현재 텍스트에 Markdown의 볼드체(`**` 표기법) 서식을 적용합니다.
     * `content`가 `null`이거나 공백뿐인 경우 TextView를 숨깁니다.
     * </div>
     *
     * <div class="translated-doc">
     * Applies Markdown bold (`**` notation) formatting to the current text of a TextView.
     * Hides the TextView if `content` is `null` or blank.
     * </div>
     *
     * <div class="ja-doc">
     * TextViewの現在のテキストにMarkdownの太字 (`**` 表記) フォーマットを適用します。
     * `content` が `null` または空白のみの場合、TextViewを非表示にします。
     * </div>
     *
     * <div class="zh-doc">
     * 将 Markdown 粗体（`**` 表示法）格式应用于 TextView 的当前文本。
     * 如果 `content` 为 `null` 或为空白，则隐藏 TextView。
     * </div>
     *
     * <div class="es-doc">
     * Aplica el formato de negrita de Markdown (`**` notación) al texto actual de un TextView.
     * Oculta el TextView si `content` es `null` o está en blanco.
     * </div>
     *
     * @param content TextView를 표시할지 결정하는 텍스트입니다. (The text that decides whether the TextView is shown. / TextViewを表示するかどうかを決めるテキストです。 / 决定是否显示TextView的文本。 / El texto que decide si se muestra el TextView.)
     */
    fun TextView.applyBoldMarkdown(content: String?) {
        // content only decides visibility; the bold formatting is applied to whatever text the
        // view already shows. isNullOrEmpty comes first so content is smart-cast to non-null for
        // isBlank.
        if (content.isNullOrEmpty() || content.isBlank()) {
            this.visibility = View.GONE
        } else {
            val textViewText = this.text.toString()
            // Without "**" the text is left exactly as it was. With it, toString() has already
            // dropped any spans the text carried, and the new SpannableString holds only the bold
            // spans.
            if (textViewText.contains("**")) {
                // The match is non-greedy, so "**a** and **b**" gives two matches, not one
                // covering both. '.' does not match a newline, so a pair split across lines is not
                // bolded.
                val regex = Regex("\\*\\*(.*?)\\*\\*")
                val spannableString = SpannableString(textViewText)
                regex.findAll(textViewText).forEach { matchResult ->
                    val start = matchResult.range.first
                    val end = matchResult.range.last
                    // range.last is inclusive and points at the final '*'. For "**ab**" starting
                    // at 0 the range is 0..5, and the span runs from 0+2=2 to 5-1=4 (exclusive),
                    // covering "ab". The asterisks themselves stay in the text.
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start + 2,
                        end - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                this.text = spannableString
            }
            // The view is made visible on both paths, whether or not any bold markers were found.
            this.visibility = View.VISIBLE
        }

    }

    /**
     * <div class="ko-doc">
     * 지정된 테마의 색상 슬롯("one"~"ten")에 해당하는 색상 값을 반환합니다.
     * 알 수 없는 테마는 "Color-full"로, 알 수 없는 슬롯은 "one"으로 대체됩니다.
     * </div>
     *
     * <div class="translated-doc">
     * Returns the color value for the given color slot ("one" to "ten") of the given theme.
     * An unknown theme falls back to "Color-full", and an unknown slot falls back to "one".
     * </div>
     *
     * <div class="ja-doc">
     * 指定されたテーマの色スロット（"one"～"ten"）に対応する色の値を返します。
     * 不明なテーマは "Color-full" に、不明なスロットは "one" に置き換えられます。
     * </div>
     *
     * <div class="zh-doc">
     * 返回给定主题中给定颜色槽（"one" 到 "ten"）对应的颜色值。
     * 未知主题回退为 "Color-full"，未知颜色槽回退为 "one"。
     * </div>
     *
     * <div class="es-doc">
     * Devuelve el valor de color para la ranura de color dada ("one" a "ten") del tema dado.
     * Un tema desconocido recurre a "Color-full" y una ranura desconocida recurre a "one".
     * </div>
     *
     * @param context 색상을 읽을 컨텍스트입니다. (The context used to read the color. / 色を読み込むためのコンテキストです。 / 用于读取颜色的上下文。 / El contexto usado para leer el color.)
     * @param color 색상 슬롯 이름입니다. (The color slot name. / 色スロットの名前です。 / 颜色槽的名称。 / El nombre de la ranura de color.)
     * @param type 테마 이름입니다. (The theme name. / テーマの名前です。 / 主题名称。 / El nombre del tema.)
     * @return 해당 `color` 및 `type`에 해당하는 색상 값입니다. (The color value corresponding to `color` and `type`. / `color` と `type` に対応する色の値です。 / `color` 和 `type` 对应的颜色值。 / El valor de color correspondiente a `color` y `type`.)
     */
    fun getThemeColor(context: Context, color: String, type: String): Int {
        // Theme names must match exactly and case-sensitively, including the '@' in "The Devil
        // Wears Prad@". Any other type, including "", falls to the else branch. Within each theme,
        // an unknown slot uses that theme's own "one" color.
        return when (type) {
            "About Time" -> {
                when (color) {
                    "one" -> ContextCompat.getColor(context, R.color.oneAT)
                    "two" -> ContextCompat.getColor(context, R.color.twoAT)
                    "three" -> ContextCompat.getColor(context, R.color.threeAT)
                    "four" -> ContextCompat.getColor(context, R.color.fourAT)
                    "five" -> ContextCompat.getColor(context, R.color.fiveAT)
                    "six" -> ContextCompat.getColor(context, R.color.sixAT)
                    "seven" -> ContextCompat.getColor(context, R.color.sevenAT)
                    "eight" -> ContextCompat.getColor(context, R.color.eightAT)
                    "nine" -> ContextCompat.getColor(context, R.color.nineAT)
                    "ten" -> ContextCompat.getColor(context, R.color.tenAT)
                    else -> ContextCompat.getColor(context, R.color.oneAT)
                }
            }

            "Amadeus" -> {
                when (color) {
                    "one" -> ContextCompat.getColor(context, R.color.oneAM)
                    "two" -> ContextCompat.getColor(context, R.color.twoAM)
                    "three" -> ContextCompat.getColor(context, R.color.threeAM)
                    "four" -> ContextCompat.getColor(context, R.color.fourAM)
                    "five" -> ContextCompat.getColor(context, R.color.fiveAM)
                    "six" -> ContextCompat.getColor(context, R.color.sixAM)
                    "seven" -> ContextCompat.getColor(context, R.color.sevenAM)
                    "eight" -> ContextCompat.getColor(context, R.color.eightAM)
                    "nine" -> ContextCompat.getColor(context, R.color.nineAM)
                    "ten" -> ContextCompat.getColor(context, R.color.tenAM)
                    else -> ContextCompat.getColor(context, R.color.oneAM)
                }
            }

            "Blade Runner Midnight" -> {
                when (color) {
                    "one" -> ContextCompat.getColor(context, R.color.oneBRM)
                    "two" -> ContextCompat.getColor(context, R.color.twoBRM)
                    "three" -> ContextCompat.getColor(context, R.color.threeBRM)
                    "four" -> ContextCompat.getColor(context, R.color.fourBRM)
                    "five" -> ContextCompat.getColor(context, R.color.fiveBRM)
                    "six" -> ContextCompat.getColor(context, R.color.sixBRM)
                    "seven" -> ContextCompat.getColor(context, R.color.sevenBRM)
                    "eight" -> ContextCompat.getColor(context, R.color.eightBRM)
                    "nine" -> ContextCompat.getColor(context, R.color.nineBRM)
                    "ten" -> ContextCompat.getColor(context, R.color.tenBRM)
                    else -> ContextCompat.getColor(context, R.color.oneBRM)
                }
            }

            "Coffee Prince" -> {
                when (color) {
                    "one" -> ContextCompat.getColor(context, R.color.oneCP)
                    "two" -> ContextCompat.getColor(context, R.color.twoCP)
                    "three" -> ContextCompat.getColor(context, R.color.threeCP)
                    "four" -> ContextCompat.getColor(context, R.color.fourCP)
                    "five" -> ContextCompat.getColor(context, R.color.fiveCP)
                    "six" -> ContextCompat.getColor(context, R.color.sixCP)
                    "seven" -> ContextCompat.getColor(context, R.color.sevenCP)
                    "eight" -> ContextCompat.getColor(context, R.color.eightCP)
                    "nine" -> ContextCompat.getColor(context, R.color.nineCP)
                    "ten" -> ContextCompat.getColor(context, R.color.tenCP)
                    else -> ContextCompat.getColor(context, R.color.oneCP)
                }
            }

            "Inside Out Colors" -> {
                when (color) {
                    "one" -> ContextCompat.getColor(context, R.color.oneIO)
                    "two" -> ContextCompat.getColor(context, R.color.twoIO)
                    "three" -> ContextCompat.getColor(context, R.color.threeIO)
                    "four" -> ContextCompat.getColor(context, R.color.fourIO)
                    "five" -> ContextCompat.getColor(context, R.color.fiveIO)
                    "six" -> ContextCompat.getColor(context, R.color.sixIO)
                    "seven" -> ContextCompat.getColor(context, R.color.sevenIO)
                    "eight" -> ContextCompat.getColor(context, R.color.eightIO)
                    "nine" -> ContextCompat.getColor(context, R.color.nineIO)
                    "ten" -> ContextCompat.getColor(context, R.color.tenIO)
                    else -> ContextCompat.getColor(context, R.color.oneIO)
                }
            }

            "LaLa Lands" -> {
                when (color) {
                    "one" -> ContextCompat.getColor(context, R.color.oneLALAL)
                    "two" -> ContextCompat.getColor(context, R.color.twoLALAL)
                    "three" -> ContextCompat.getColor(context, R.color.threeLALAL)
                    "four" -> ContextCompat.getColor(context, R.color.fourLALAL)
                    "five" -> ContextCompat.getColor(context, R.color.fiveLALAL)
                    "six" -> ContextCompat.getColor(context, R.color.sixLALAL)
                    "seven" -> ContextCompat.getColor(context, R.color.sevenLALAL)
                    "eight" -> ContextCompat.getColor(context, R.color.eightLALAL)
                    "nine" -> ContextCompat.getColor(context, R.color.nineLALAL)
                    "ten" -> ContextCompat.getColor(context, R.color.tenLALAL)
                    else -> ContextCompat.getColor(context, R.color.oneLALAL)
                }
            }

            "Colors of Squid Game" -> {
                when (color) {
                    "one" -> ContextCompat.getColor(context, R.color.oneSQ)
                    "two" -> ContextCompat.getColor(context, R.color.twoSQ)
                    "three" -> ContextCompat.getColor(context, R.color.threeSQ)
                    "four" -> ContextCompat.getColor(context, R.color.fourSQ)
                    "five" -> ContextCompat.getColor(context, R.color.fiveSQ)
                    "six" -> ContextCompat.getColor(context, R.color.sixSQ)
                    "seven" -> ContextCompat.getColor(context, R.color.sevenSQ)
                    "eight" -> ContextCompat.getColor(context, R.color.eightSQ)
                    "nine" -> ContextCompat.getColor(context, R.color.nineSQ)
                    "ten" -> ContextCompat.getColor(context, R.color.tenSQ)
                    else -> ContextCompat.getColor(context, R.color.oneSQ)
                }
            }

            "The Devil Wears Prad@" -> {
                when (color) {
                    "one" -> ContextCompat.getColor(context, R.color.oneTDWP)
                    "two" -> ContextCompat.getColor(context, R.color.twoTDWP)
                    "three" -> ContextCompat.getColor(context, R.color.threeTDWP)
                    "four" -> ContextCompat.getColor(context, R.color.fourTDWP)
                    "five" -> ContextCompat.getColor(context, R.color.fiveTDWP)
                    "six" -> ContextCompat.getColor(context, R.color.sixTDWP)
                    "seven" -> ContextCompat.getColor(context, R.color.sevenTDWP)
                    "eight" -> ContextCompat.getColor(context, R.color.eightTDWP)
                    "nine" -> ContextCompat.getColor(context, R.color.nineTDWP)
                    "ten" -> ContextCompat.getColor(context, R.color.tenTDWP)
                    else -> ContextCompat.getColor(context, R.color.oneTDWP)
                }
            }

            "Parasite" -> {
                when (color) {
                    "one" -> ContextCompat.getColor(context, R.color.oneP)
                    "two" -> ContextCompat.getColor(context, R.color.twoP)
                    "three" -> ContextCompat.getColor(context, R.color.threeP)
                    "four" -> ContextCompat.getColor(context, R.color.fourP)
                    "five" -> ContextCompat.getColor(context, R.color.fiveP)
                    "six" -> ContextCompat.getColor(context, R.color.sixP)
                    "seven" -> ContextCompat.getColor(context, R.color.sevenP)
                    "eight" -> ContextCompat.getColor(context, R.color.eightP)
                    "nine" -> ContextCompat.getColor(context, R.color.nineP)
                    "ten" -> ContextCompat.getColor(context, R.color.tenP)
                    else -> ContextCompat.getColor(context, R.color.oneP)
                }
            }

            "Color-full" -> {
                when (color) {
                    "one" -> ContextCompat.getColor(context, R.color.oneFC)
                    "two" -> ContextCompat.getColor(context, R.color.twoFC)
                    "three" -> ContextCompat.getColor(context, R.color.threeFC)
                    "four" -> ContextCompat.getColor(context, R.color.fourFC)
                    "five" -> ContextCompat.getColor(context, R.color.fiveFC)
                    "six" -> ContextCompat.getColor(context, R.color.sixFC)
                    "seven" -> ContextCompat.getColor(context, R.color.sevenFC)
                    "eight" -> ContextCompat.getColor(context, R.color.eightFC)
                    "nine" -> ContextCompat.getColor(context, R.color.nineFC)
                    "ten" -> ContextCompat.getColor(context, R.color.tenFC)
                    else -> ContextCompat.getColor(context, R.color.oneFC)
                }
            }

            else -> {
                // This mirrors the "Color-full" branch, so an unknown theme renders with the FC
                // colors. The two branches have to change together to keep that so.
                when (color) {
                    "one" -> ContextCompat.getColor(context, R.color.oneFC)
                    "two" -> ContextCompat.getColor(context, R.color.twoFC)
                    "three" -> ContextCompat.getColor(context, R.color.threeFC)
                    "four" -> ContextCompat.getColor(context, R.color.fourFC)
                    "five" -> ContextCompat.getColor(context, R.color.fiveFC)
                    "six" -> ContextCompat.getColor(context, R.color.sixFC)
                    "seven" -> ContextCompat.getColor(context, R.color.sevenFC)
                    "eight" -> ContextCompat.getColor(context, R.color.eightFC)
                    "nine" -> ContextCompat.getColor(context, R.color.nineFC)
                    "ten" -> ContextCompat.getColor(context, R.color.tenFC)
                    else -> ContextCompat.getColor(context, R.color.oneFC)
                }
            }
        }

    }

    /**
     * <div class="ko-doc">
     * 메시지 상태가 "play"일 때는 뷰를 비활성화하고, 그 외에는 활성화합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Disables the view while the message status is "play" and enables it otherwise.
     * </div>
     *
     * <div class="ja-doc">
     * メッセージのステータスが "play" のときはビューを無効にし、それ以外の場合は有効にします。
     * </div>
     *
     * <div class="zh-doc">
     * 当消息状态为 "play" 时禁用视图，否则启用视图。
     * </div>
     *
     * <div class="es-doc">
     * Deshabilita la vista mientras el estado del mensaje es "play" y la habilita en caso contrario.
     * </div>
     *
     * @param msgStatus 메시지의 상태입니다. (The status of the message. / メッセージのステータスです。 / 消息的状态。 / El estado del mensaje.)
     */
    fun View.setEnabledByMsgStatus(msgStatus: String) {
        // Only the exact lowercase "play" disables the view. Every other status, including "" and
        // "Play", enables it.
        this.isEnabled = msgStatus != "play"
    }

    /**
     * <div class="ko-doc">
     * `TextView`의 가시성을 조건에 따라 `VISIBLE` 또는 `GONE`으로 설정합니다.
     * 텍스트가 `null`이 아니고 공백뿐이 아니며 큰따옴표(`"`)를 포함하지 않을 때만 표시됩니다.
     * </div>
     *
     * <div class="translated-doc">
     * Sets the visibility of a `TextView` to `VISIBLE` or `GONE` depending on the condition.
     * It is shown only when the text is not `null`, not blank and contains no double quote (`"`).
     * </div>
     *
     * <div class="ja-doc">
     * TextViewの表示状態を条件に応じて `VISIBLE` または `GONE` に設定します。
     * テキストが `null` でなく、空白のみでもなく、二重引用符 (`"`) を含まない場合にのみ表示されます。
     * </div>
     *
     * <div class="zh-doc">
     * 根据条件将 `TextView` 的可见性设置为 `VISIBLE` 或 `GONE`。
     * 仅当文本不为 `null`、不为空白且不包含双引号（`"`）时才显示。
     * </div>
     *
     * <div class="es-doc">
     * Establece la visibilidad de un `TextView` con los valores `VISIBLE` o `GONE` según la condición.
     * Solo se muestra cuando el texto no es `null`, no está en blanco y no contiene comillas dobles (`"`).
     * </div>
     *
     * @param msgType 검사할 텍스트입니다. (The text to check. / チェックするテキストです。 / 要检查的文本。 / El texto a comprobar.)
     */
    fun TextView.setVisibleIfNotQuoted(msgType: String?) {
        // isNullOrEmpty smart-casts msgType for the later checks. A double quote anywhere hides
        // the view, as in say "hi", and an all-blank string such as "  " is hidden too.
        this.visibility =
            if (msgType.isNullOrEmpty() ||
                msgType.isBlank() ||
                msgType.contains("\"")) {
                View.GONE } else { View.VISIBLE
            }
    }

    /**
     * <div class="ko-doc">
     * TextView의 레이아웃 및 스타일을 메시지 타입에 따라 설정합니다.
     * "model" 타입 메시지의 경우 너비를 `MATCH_PARENT`로 설정하고 배경을 제거합니다.
     * 다른 타입의 메시지의 경우 너비를 `WRAP_CONTENT`로 설정하고 흰색 글자와 둥근 모서리 배경을 적용합니다.
     * </div>
     *
     * <div class="translated-doc">
     * Sets the layout and style of a TextView based on the message type.
     * For "model" type messages, sets the width to `MATCH_PARENT` and removes the background.
     * For other message types, sets the width to `WRAP_CONTENT` and applies white text and a rounded corner background.
     * </div>
     *
     * <div class="ja-doc">
     * TextViewのレイアウトとスタイルをメッセージタイプに基づいて設定します。
     * "model"タイプのメッセージに対しては、幅を`MATCH_PARENT`に設定し、背景を削除します。
     * その他のタイプのメッセージに対しては、幅を`WRAP_CONTENT`に設定し、白い文字と角丸の背景を適用します。
     * </div>
     *
     * <div class="zh-doc">
     * 根据消息类型设置TextView的布局和样式。
     * 对于“model”类型消息，宽度设置为`MATCH_PARENT`并移除背景。
     * 对于其他消息类型，宽度设置为`WRAP_CONTENT`并应用白色文字和圆角背景。
     * </div>
     *
     * <div class="es-doc">
     * Establece el diseño y el estilo de un TextView según el tipo de mensaje.
     * Para los mensajes de tipo "model", establece el ancho en `MATCH_PARENT` y elimina el fondo.
     * Para otros tipos de mensajes, establece el ancho en `WRAP_CONTENT` y aplica texto blanco y un fondo con esquinas redondeadas.
     * </div>
     *
     * @param type 해당 메시지의 타입이며, "model" 또는 다른 타입 값이 포함될 수 있습니다. (The type of the message, which may include values like "model" or other types. / メッセージのタイプで、"model"またはその他のタイプの値を含む場合があります。 / 消息类型，可能包括“model”或其他类型的值。 / El tipo de mensaje, que puede incluir valores como "model" u otros tipos.)
     */
    fun TextView.applyModelLayout(type: String?) {
        if (type == "model") {
            // Changing the width field alone does not trigger a relayout. Assigning layoutParams
            // back below calls requestLayout, so the new width takes effect. The view must already
            // have layout params, or the width access throws NullPointerException.
            this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.layoutParams = this.layoutParams

            // Set text color of model card
            this.setTextColor(ContextCompat.getColor(context, R.color.textColor))

            // Set card background
            this.background = null
        } else {
            // Same rule as the model branch: the width change only applies once layoutParams is
            // assigned back, and the params must already exist.
            this.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            this.layoutParams = this.layoutParams

            // Set text color of user card
            this.setTextColor(Color.WHITE)

            // Set card background
            this.background = ContextCompat.getDrawable(context, R.drawable.rounded_corner)
        }
    }

    /**
     * <div class="ko-doc">
     * 뷰의 가시성을 메시지 타입과 뷰 ID에 따라 동적으로 설정합니다.
     * "model" 타입 메시지일 때는 특정 ID(R.id.chatbot_user_card)를 가진 뷰만 `GONE`으로 설정되고,
     * 그 외의 타입일 때는 해당 ID를 가진 뷰만 `VISIBLE`로 설정됩니다.
     * </div>
     *
     * <div class="translated-doc">
     * Dynamically sets a view's visibility based on the message type and view ID.
     * For "model" type messages, only views with a specific ID (R.id.chatbot_user_card) are set to `GONE`.
     * For other types, only views with that ID are set to `VISIBLE`.
     * </div>
     *
     * <div class="ja-doc">
     * メッセージタイプとビューIDに基づいて、ビューの表示状態を動的に設定します。
     * "model"タイプのメッセージの場合、特定のID (R.id.chatbot_user_card) を持つビューのみが `GONE` に設定されます。
     * その他のタイプの場合、そのIDを持つビューのみが `VISIBLE` に設定されます。
     * </div>
     *
     * <div class="zh-doc">
     * 根据消息类型和视图ID动态设置视图的可见性。
     * 对于“model”类型消息，只有具有特定ID（R.id.chatbot_user_card）的视图设置为`GONE`。
     * 对于其他类型，只有具有该ID的视图设置为`VISIBLE`。
     * </div>
     *
     * <div class="es-doc">
     * Establece dinámicamente la visibilidad de una vista según el tipo de mensaje y el ID de la vista.
     * Para los mensajes de tipo "model", solo las vistas con un ID específico (R.id.chatbot_user_card) se establecen en `GONE`.
     * Para otros tipos, solo las vistas con ese ID se establecen en `VISIBLE`.
     * </div>
     *
     * @param msgType 해당 메시지의 타입이며, "model" 또는 다른 값이 포함될 수 있습니다. (The type of the message, which may include "model" or other values. / メッセージのタイプで、"model"またはその他の値を含む場合があります。 / 消息类型，可能包括“model”或其他值。 / El tipo de mensaje, que puede incluir "model" u otros valores.)
     */
    fun View.updateVisibility(msgType: String?) {
        if (msgType == "model") {
            // For "model", every view except chatbot_user_card is VISIBLE. For any other type,
            // only chatbot_user_card is VISIBLE. Called on each view of a row, this gives the card
            // and the other views opposite states.
            this.visibility = if (this.id == R.id.chatbot_user_card) View.GONE else View.VISIBLE
        } else {
            this.visibility = if (this.id != R.id.chatbot_user_card) View.GONE else View.VISIBLE
        }
    }
}
