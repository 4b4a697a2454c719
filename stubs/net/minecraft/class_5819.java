// Stand-in for Minecraft's Random (class_5819): a source of random numbers.
package net.minecraft;

/**
 * Every call goes to a java.util.Random; the game's type has more methods and uses its own
 * generators.
 */
public interface class_5819 {
    static class_5819 method_43047() {
        return new JavaRandom(new java.util.Random());
    }

    int method_43048(int bound);

    float method_43057();

    double method_43058();

    long method_43055();

    final class JavaRandom implements class_5819 {
        private final java.util.Random random;

        private JavaRandom(java.util.Random random) {
            this.random = random;
        }

        @Override
        public int method_43048(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public float method_43057() {
            return random.nextFloat();
        }

        @Override
        public double method_43058() {
            return random.nextDouble();
        }

        @Override
        public long method_43055() {
            return random.nextLong();
        }
    }
}
