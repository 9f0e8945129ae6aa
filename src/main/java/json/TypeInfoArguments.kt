package json

import io.ktor.util.reflect.TypeInfo
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass

/**
 * The type of the first type argument of this type: Item for Flow<Item> or List<Item>. The type
 * must have a type argument that is not a star.
 */
fun TypeInfo.argumentTypeInfo(): TypeInfo {
    val argumentType = kotlinType!!.arguments.first().type!!
    val reified = (reifiedType as ParameterizedType).actualTypeArguments.first()
    return TypeInfo(argumentType.classifier as KClass<*>, reified, argumentType)
}
