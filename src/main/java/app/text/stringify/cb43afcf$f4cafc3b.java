package app.text.stringify;

import app.build.config.StringCipher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\u0002\u0010\r\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0001\u001a\u00020\0H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004", d2 = {"", "it", "", "f4cafc3b", "(Ljava/lang/CharSequence;)Ljava/lang/String;"}, k = 3, mv = {1, 4, 0})
public final class cb43afcf$f4cafc3b extends Lambda<String> implements kotlin.jvm.functions.Function1<CharSequence, String> {
    public static final cb43afcf$f4cafc3b INSTANCE = new cb43afcf$f4cafc3b();

    public cb43afcf$f4cafc3b() {
        super(1);
    }

    @Override
    @NotNull
    public final String invoke(@NotNull CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, StringCipher.decode("GxE="));
        return charSequence.toString();
    }
}
