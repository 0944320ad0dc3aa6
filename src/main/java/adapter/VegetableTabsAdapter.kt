package adapter

import android.location.Location
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cs.biodyapp.model.collaboration.SimpleVegetable
import com.cs.biodyapp.usl.fragment.collaboration.ActionsFragment
import com.cs.biodyapp.usl.fragment.collaboration.DetailFragment

/**
 * The two tabs of a vegetable: details (page 0) and month actions (page 1). A page is created with
 * the location known at that time.
 */
class VegetableTabsAdapter(
    fragment: Fragment,
    private val lang: String,
    private val simpleVegetable: SimpleVegetable,
    private var location: Location?
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> DetailFragment.newInstance(simpleVegetable, lang, location)
        else -> ActionsFragment.newInstance(simpleVegetable, lang, location)
    }

    fun setLocation(location: Location?) {
        this.location = location
    }
}
