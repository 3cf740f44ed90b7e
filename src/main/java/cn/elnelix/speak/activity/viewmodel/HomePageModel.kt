/*
 * Loads the home page's teachers, talk categories, talk contents and reward time from the API
 * service and publishes the results through LiveData fields. Each loader builds its request, using
 * HttpService.toBody for a map body where needed. It then hands launchOperationStart a request
 * lambda, a success lambda and a fail lambda, along with flags such as isShowLoading and isShowToast.
 * The companion's teacherId is shared by every instance and holds the current teacher.
 */
package cn.elnelix.speak.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.elnelix.speak.core.mvvm.BaseViewModel
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.http.RetrofitClient
import cn.elnelix.speak.kt.toBody
import cn.elnelix.speak.model.response.DayTask
import cn.elnelix.speak.model.response.TabContentResponse
import cn.elnelix.speak.model.response.TabTitleResponse
import cn.elnelix.speak.model.response.TeacherResponse

open class HomePageModel : BaseViewModel() {

    var teacherList = MutableLiveData<List<TeacherResponse>>()

    var tabTitleList = MutableLiveData<List<TabTitleResponse>>()

    var tabContentList = MutableLiveData<List<TabContentResponse>>()

    val dayTask =  MutableLiveData<DayTask>()

    /**
     * Starts at -1 and is set only by getTeacherList when it is given a teacher id.
     */
    val chatTimeChange = MutableLiveData<Int>(-1)

    companion object {
        /**
         *  获取当前老师
         */
        var teacherId = MutableLiveData<TeacherResponse?>(null)

        fun teacherInfo(): TeacherResponse {
            // Never returns null; with no current teacher, a new default TeacherResponse is
            // returned.
            return teacherId.value ?: TeacherResponse()
        }

    }

    fun changeDayTask() {
        // Does nothing before dayTask has loaded; the object is changed in place and value is not
        // reassigned, so observers are not notified.
        dayTask.value?.status =1//会话任务状态更新
    }

    fun getRewards(type:Int=1,
                   talkTaskId:Int?=0,
                   userTalkId:Int?=0,
                   success: (time:Int) -> Unit,
                   fail:()->Unit ){
        val json = mutableMapOf<String, Any>()
        json["type"] = type
        // A null id leaves its key out of the body, while the default 0 is sent as 0.
        talkTaskId?.let { json["talk_task_id"] = it }
        userTalkId?.let { json["user_talk_id"] = it }
        val  body = HttpService.toBody(json)
        launchOperationStart(
            {
                RetrofitClient.createApiService().getRewards(body)
            },
            {
                // success runs only when user_talk_time is present; when it is missing, fail is
                // not called either.
                it?.user_talk_time?.toInt()?.let(success)
            },
            {
                fail.invoke()
            },
            isShowLoading = true,
            isShowToast = true,
        )
    }

    fun getTopContentList(id:Int,page:Int = 1,isFirstLoad:Boolean = false) {
        val json = mutableMapOf<String, Any>()
        json["cate_id"] = id
        json["page"] = page
        val body = HttpService.toBody(json)
        launchOperationStart(
            {
                RetrofitClient.createApiService().getTalkLists(body)
            },
            {
                it?.lists?.let { lists ->
                    tabContentList.value = lists
                }
                // A null lists keeps the previous value, so an empty old list can still set
                // showEmptyView.
                tabContentList.value?.let {
                    if(it.isEmpty()){
                        defUI.showEmptyView.value = null
                    }
                }
            },
            {
            },
            isPageView = isFirstLoad,
            isFirstLoad = isFirstLoad,
            isShowLoading = isFirstLoad,
            isShowToast = false,
        )

    }

    fun getTopTitleList() {
        launchOperationStart(
            {
                RetrofitClient.createApiService().getTalkCateLists()
            },
            {

                it?.lists?.let { lists ->
                    tabTitleList.value = lists
                }
            },
            {

            },
            isShowLoading = false,
            isShowToast = false,
        )

    }


    /**
     * @param teacherId 老师id，列表下载为-1
     * @param isShowLoading 是否显示加载
     */
    fun getTeacherList(teacherId:Long=-1,isShowLoading:Boolean = false) {
        launchOperationStart(
            {
                RetrofitClient.createApiService().getTeacherLists()
            },
            {

                it?.lists?.let { lists ->
                    if (teacherId!=-1L){
                        lists.find { it.id==teacherId }?.let {
                            chatTimeChange.value=it.chatTime
                        }
                    }else{
                        teacherList.value = lists
                    }
                }
                // day_task is refreshed on both paths.
                it?.day_task?.let {
                    dayTask.value =it
                }
            },
            {

            },
            isPageView = teacherId==-1L,
            isFirstLoad = true,
            isShowLoading = isShowLoading,
            isShowToast = false,
        )

    }

}
