/*
 * Renders one city score card in a multi-type list. onCreateViewHolder inflates the score layout,
 * and convert rebinds it for each CityDetailResp.Score by turning letter grades into colors and
 * icons. The overall grade sets the card background and the grade text color. Each of the eight
 * category grades puts a grade icon at the end side of its row. The three String extensions are
 * the only mapping from grade text to resources, and they match whole strings exactly, so a
 * lowercase grade or one with spaces falls to the fallback branch.
 */
package app.city

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melveza.fangdaka.R
import com.melveza.fangdaka.data.response.CityDetailResp
import com.melveza.fangdaka.databinding.LayoutCityScoreBinding

class CityScoreBinder :
    BaseItemBinder<CityDetailResp.Score, BaseViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_city_score, parent, false)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: CityDetailResp.Score) {
        // The binding is rebuilt on every convert call instead of being cached on the holder; bind
        // only looks up views in the item that is already inflated.
        val binding = LayoutCityScoreBinding.bind(holder.itemView)

        // Only the grade letter decides the color, so "B+", "B" and "B-" all give orange; any
        // other string, such as "F" or "", gives white.
        binding.background.setBackgroundColor(data.score.scoreColor(context))
        binding.score.text = data.score
        // The text uses the lighter shade of the same family as the background; for example "C-"
        // gives yellow_light text on a yellow card.
        binding.score.setTextColor(data.score.scoreTextColor(context))

        // The arguments are start, top, end and bottom, so the icon sits at the end side (the
        // right in left-to-right layouts) and any other compound drawable is cleared; a null icon
        // leaves the row with none.
        binding.commute.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            data.commute.scoreIcon(context),
            null
        )
        binding.cost.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            data.cost.scoreIcon(context),
            null
        )
        binding.crimeSafety.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            data.crimeSafety.scoreIcon(context),
            null
        )
        binding.weather.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            data.weather.scoreIcon(context),
            null
        )
        binding.job.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            data.job.scoreIcon(context),
            null
        )
        binding.publicSchool.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            data.publicSchool.scoreIcon(context),
            null
        )
        binding.activity.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            data.activity.scoreIcon(context),
            null
        )
        binding.health.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            data.health.scoreIcon(context),
            null
        )
    }

    @ColorInt
    fun String.scoreColor(ctx: Context): Int {
        // Context.getColor(int) needs API 23 or later and resolves the color against the context's
        // theme.
        return ctx.getColor(
            when (this) {
                "A", "A+", "A-" -> {
                    R.color.green
                }
                "B", "B+", "B-" -> {
                    R.color.orange
                }
                "C", "C+", "C-" -> {
                    R.color.yellow
                }
                "D", "D+", "D-" -> {
                    R.color.red
                }
                else -> {
                    R.color.white
                }
            }
        )
    }

    @ColorInt
    fun String.scoreTextColor(ctx: Context): Int {
        return ctx.getColor(
            when (this) {
                "A", "A+", "A-" -> {
                    R.color.green_light
                }
                "B", "B+", "B-" -> {
                    R.color.orange_light
                }
                "C", "C+", "C-" -> {
                    R.color.yellow_light
                }
                "D", "D+", "D-" -> {
                    R.color.red_light
                }
                else -> {
                    R.color.white
                }
            }
        )
    }

    /**
     * Unlike the two color helpers, this one tells plus and minus apart and gives twelve distinct
     * icons; every other string, "F" included, falls to ic_score_f. AppCompatResources.getDrawable
     * can return null, so callers must accept a missing icon.
     */
    fun String.scoreIcon(ctx: Context): Drawable? {
        return AppCompatResources.getDrawable(
            ctx, when (this) {
                "A" -> {
                    R.drawable.ic_score_a
                }
                "A-" -> {
                    R.drawable.ic_score_a_minus
                }
                "A+" -> {
                    R.drawable.ic_score_a_plus
                }
                "B" -> {
                    R.drawable.ic_score_b
                }
                "B-" -> {
                    R.drawable.ic_score_b_minus
                }
                "B+" -> {
                    R.drawable.ic_score_b_plus
                }
                "C" -> {
                    R.drawable.ic_score_c
                }
                "C-" -> {
                    R.drawable.ic_score_c_minus
                }
                "C+" -> {
                    R.drawable.ic_score_c_plus
                }
                "D" -> {
                    R.drawable.ic_score_d
                }
                "D-" -> {
                    R.drawable.ic_score_d_minus
                }
                "D+" -> {
                    R.drawable.ic_score_d_plus
                }
                else -> {
                    R.drawable.ic_score_f
                }
            }
        )
    }

}
