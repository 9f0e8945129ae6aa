package app.flow;

import java.util.Set;

import io.ktor.http.HttpStatusCode;
import io.ktor.http.content.OutgoingContent;
import io.ktor.utils.io.ByteReadChannel;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * The body types that content conversion leaves alone on every platform: raw bytes, text, a
 * bare status code, a byte channel and content that is already encoded.
 */
public final class ItemStore {
    public static final Set<KClass<?>> items = SetsKt.setOf(
            Reflection.getOrCreateKotlinClass(byte[].class),
            Reflection.getOrCreateKotlinClass(String.class),
            Reflection.getOrCreateKotlinClass(HttpStatusCode.class),
            Reflection.getOrCreateKotlinClass(ByteReadChannel.class),
            Reflection.getOrCreateKotlinClass(OutgoingContent.class));

    private ItemStore() {
    }
}
