/*
 * A RecyclerView holder that keeps a row's ViewBinding and three spring animations on its item
 * view, for Y translation, rotation and X translation. Each spring rests at 0 with low-bouncy
 * damping and very low stiffness, so a displaced row drifts slowly back to its neutral position.
 * Nothing here starts the springs; they run only when other code starts them or sets their values.
 */
package app.ui.binding2

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder(
    val binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    // Spring animations on the item view; only the first one reports its updates.
    private val translationYAnimation = SpringAnimation(itemView, DynamicAnimation.TRANSLATION_Y).apply {
        setSpring(
            SpringForce(0f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_VERY_LOW)
        )
        // The listener gets this holder, so Y-translation updates can reach the holder's binding.
        addUpdateListener(SpringUpdateListener(this@BindingViewHolder))
    }

    private val rotationAnimation = SpringAnimation(itemView, DynamicAnimation.ROTATION).apply {
        setSpring(
            SpringForce(0f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_VERY_LOW)
        )
    }

    /**
     * Created with the holder, so each recycled holder reuses its springs rather than making new
     * ones on every bind.
     */
    private val translationXAnimation = SpringAnimation(itemView, DynamicAnimation.TRANSLATION_X).apply {
        setSpring(
            SpringForce(0f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_VERY_LOW)
        )
    }

    companion object
}
