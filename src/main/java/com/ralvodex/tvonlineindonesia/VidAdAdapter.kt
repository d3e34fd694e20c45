/*
 * RecyclerView adapter over a mixed list whose entries are Vid, UnifiedNativeAd or NativeAdDetails
 * objects. getItemViewType picks a type from each entry's runtime class. onCreateViewHolder
 * inflates row_main for the default type and row_ads for both ad types, and onBindViewHolder casts
 * the entry to match. Every bind starts the rec_anim animation, which is cleared when the row
 * detaches. Tapping a Vid row opens PlayerActivity with that Vid as the "data" extra.
 */
package com.ralvodex.tvonlineindonesia

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.startapp.android.publish.ads.nativead.NativeAdDetails

class VidAdAdapter(var list: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes. MENU_ADS and MENU_ADS_STARTAPP share AdHolder and the row_ads layout.
     */
    val MENU_DEFAULT = 0
    val MENU_ADS = 1
    val MENU_ADS_STARTAPP = 2
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {


        // Any non-zero type gets an AdHolder.
        if (viewType == MENU_DEFAULT) {
            var v = LayoutInflater.from(parent.context).inflate(R.layout.row_main, parent, false)
            return Holder(v)
        } else {

            var v = LayoutInflater.from(parent.context).inflate(R.layout.row_ads, parent, false)
            return AdHolder(v)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The animation runs on every bind, so recycled rows animate again while scrolling.
        var anim = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.rec_anim)
        holder.itemView.startAnimation(anim)
        // These casts hold because getItemViewType decides the type from the same entry, and any
        // other entry, such as a Vid, falls through to Holder.
        if (getItemViewType(position) == MENU_ADS) {
            (holder as AdHolder).bind(list[position] as UnifiedNativeAd)
        } else if (getItemViewType(position) == MENU_ADS_STARTAPP) {
            (holder as AdHolder).bind_startapp(list[position] as NativeAdDetails)
        } else {
            (holder as Holder).bind(list[position] as Vid)

        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Classes are checked in order. Any entry that is neither ad class gets MENU_DEFAULT.
     */
    override fun getItemViewType(position: Int): Int {
        if (list[position] is UnifiedNativeAd) return MENU_ADS

        if (list[position] is NativeAdDetails) return MENU_ADS_STARTAPP

        return MENU_DEFAULT
    }


    class AdHolder(v: View) : RecyclerView.ViewHolder(v) {
        val text = v.findViewById<TextView>(R.id.row_title)
        val icon = v.findViewById<ImageView>(R.id.row_ad_icon)
        val images = v.findViewById<ImageView>(R.id.row_ad_images)
        val ads = v.findViewById<UnifiedNativeAdView>(R.id.row_ads)
        val ad_inf = v.findViewById<View>(R.id.row_ads_info)

        /**
         * Sets or hides the icon on every bind, so a recycled row never keeps a previous ad's
         * icon. It hides ad_inf, registers the ad and then makes the whole ad view its
         * call-to-action view.
         */
        fun bind(ad: UnifiedNativeAd) {
            text.setText(ad.headline)

            if (ad.icon != null) {
                icon.visibility = View.VISIBLE
                icon.setImageDrawable(ad.icon.drawable)
            } else {
                icon.visibility = View.GONE
            }

            ad_inf.visibility = View.GONE
            ads.setNativeAd(ad)
            ads.callToActionView = ads
        }

        /**
         * Only the title view is registered for interaction. The icon is hidden when the ad has no
         * image bitmap.
         */
        fun bind_startapp(ad: NativeAdDetails) {
            text.setText(ad.title)
            if (ad.imageBitmap != null) {
                icon.visibility = View.VISIBLE
                icon.setImageBitmap(ad.imageBitmap)
            } else {
                icon.visibility = View.GONE
            }
            ad.registerViewForInteraction(text)
        }
    }

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val text = v.findViewById<TextView>(R.id.row_title)
        fun bind(vid: Vid) {

            text.setText(vid.title)
            // The listener is replaced on each bind, so a recycled row opens the Vid it currently
            // shows.
            itemView.setOnClickListener {
                Intent(it.context, PlayerActivity::class.java).apply {
                    // Vid is Serializable, and PlayerActivity reads it back with
                    // getSerializableExtra("data").
                    putExtra("data", vid)
                    it.context.startActivity(this)
                }
            }
        }
    }
}
