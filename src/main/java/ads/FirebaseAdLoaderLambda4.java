/*
 * Consumer like FirebaseAdLoaderLambda1 but calling FirebaseAdLoader.lambda5; accept casts the
 * value to String, so other types throw ClassCastException.
 */
package ads;

import java.util.function.Consumer;

public final class FirebaseAdLoaderLambda4 implements Consumer {
   public final String key;

   public FirebaseAdLoaderLambda4(String key) {
      this.key = key;
   }

   @Override
   public final void accept(Object value) {
      FirebaseAdLoader.lambda5(this.key, (String)value);
   }
}
