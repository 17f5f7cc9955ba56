package o

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ListItemFactory
import app.core.RequestType
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.pfm.activity.base.BaseActivity
import java.lang.ref.WeakReference

/**
 * Asks for the next page of a paged list when its last row scrolls into view, until ended()
 * says the service has no more. The service is the request's: `XxxInput` is sent to `xxx.json`
 * and read as `XxxOutput` of the same package; each page goes to onPage.
 */
class PagingScrollListener<I : BaseGsonInput>(
    private val activity: BaseActivity,
    private val layoutManager: LinearLayoutManager,
    private val holder: PagingIdHolder,
    private var loadedCount: Int,
    private val nextInput: () -> I,
    private val ended: () -> Boolean,
    private val onPage: (BaseOutputBean?) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (holder.loading || ended() || layoutManager.findLastVisibleItemPosition() < loadedCount - 1) {
            return
        }
        holder.loading = true
        val input = nextInput()
        val requestName = input.javaClass.name.removeSuffix("Input")
        val service = ListItemFactory(
            RequestType.BASE_URL + requestName.substringAfterLast('.').lowercase() + ".json",
            requestName + "Output")
        ServiceLauncher(WeakReference(activity)).launch(input, service, { output ->
            holder.loading = false
            onPage(output)
            loadedCount = layoutManager.itemCount
        }, { holder.loading = false }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }
}
