/*
 * Consumer holding a fixed key. accept casts its value to String, so other types throw
 * ClassCastException, and then passes the key and value to FirebaseAdLoader.lambda0.
 */
package ads;

import java.util.function.Consumer;

public final class FirebaseAdLoaderLambda1 implements Consumer {
   public final String key;

   public FirebaseAdLoaderLambda1(String key) {
      this.key = key;
   }

   @Override
   public final void accept(Object value) {
      FirebaseAdLoader.lambda0(this.key, (String)value);
   }
}
