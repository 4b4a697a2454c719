// Stand-in for GeckoLib's AnimationController: a named controller whose handler picks the current animation.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public enum State {
        RUNNING,
        STOPPED
    }

    private final T animatable;
    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentAnimation;
    private State animationState = State.STOPPED;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    // Registers an animation that GeoEntity.triggerAnim may start by name; the stand-ins run no
    // animation, so nothing is kept.
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        return this;
    }

    public String getName() {
        return name;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    public State getAnimationState() {
        return animationState;
    }

    // An animation that played to its end and was not restarted.
    public boolean hasAnimationFinished() {
        return currentAnimation != null && animationState == State.STOPPED;
    }

    // Setting the animation that is already current changes nothing; another one starts from its beginning.
    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (!animation.equals(currentAnimation)) {
            currentAnimation = animation;
            animationState = State.RUNNING;
        }
    }

    public void forceAnimationReset() {
        if (currentAnimation != null) {
            animationState = State.RUNNING;
        }
    }

    // Stand-in hook (GeckoLib runs this from its render loop): runs the handler once. After STOP nothing plays.
    public PlayState process(boolean moving) {
        PlayState result = stateHandler.handle(new AnimationState<T>(moving).withController(this));
        if (result == PlayState.STOP) {
            stop();
        }
        return result;
    }

    // Stand-in hook (there is no animation clock): the current animation reaches its end. A looping
    // last stage never ends; a played or held one stops.
    public void finishCurrentAnimation() {
        if (currentAnimation == null) {
            return;
        }
        var stages = currentAnimation.getAnimationStages();
        if (stages.get(stages.size() - 1).loopType() != RawAnimation.LoopType.LOOP) {
            animationState = State.STOPPED;
        }
    }

    private void stop() {
        currentAnimation = null;
        animationState = State.STOPPED;
    }
}
