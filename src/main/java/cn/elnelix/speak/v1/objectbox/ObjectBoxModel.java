/*
 * Describes the ObjectBox schema in code. getModel assembles four entities with their properties,
 * ids and indexes into model bytes, and builder wraps those bytes in a BoxStoreBuilder together
 * with each entity's generated EntityInfo. Each id is paired with a long uid that identifies the
 * entity, property or index in an existing store, so changing either value makes the store treat
 * it as a different one. The last-id calls record the highest ids in use.
 */
package cn.elnelix.speak.v1.objectbox;

import cn.elnelix.speak.model.LgTaskInfoEntityInfo;
import cn.elnelix.speak.model.RecordEntityInfo;
import cn.elnelix.speak.model.WidgetConfigInfoEntityInfo;
import cn.elnelix.speak.model.WidgetTemplateInfoEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyType;

public class ObjectBoxModel {
    private static void buildEntityLgTaskInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LgTaskInfo");
        // LgTaskInfo has entity id 9 and properties numbered 1 to 11, so lastPropertyId is 11 and
        // reuses the uid of repeat_interval_time.
        entityBuilder.id(9, 1258604214223731503L).lastPropertyId(11, 5969898418746622779L);
        entityBuilder.property("taskId", PropertyType.Long)
                .id(1, 494312395141799521L)
                .flags(1);
        // task_name is the only property of this entity with an index; its index id 5 is the
        // highest in the model and matches lastIndexId in getModel.
        entityBuilder.property("task_name", PropertyType.String)
                .secondaryName("taskName")
                .id(2, 5301467894245408072L)
                .flags(2080)
                .indexId(5, 545073501063508766L);
        entityBuilder.property("create_time", PropertyType.Long)
                .secondaryName("createTime")
                .id(3, 975219283942237827L);
        entityBuilder.property("last_run_time", PropertyType.Long)
                .secondaryName("lastRunTime")
                .id(4, 5549964849039372004L);
        entityBuilder.property("already_run_count", PropertyType.Long)
                .secondaryName("alreadyRunCount")
                .id(5, 8984954923886945081L);
        // The secondary name is recorded exactly as maxRouCount, next to the stored name
        // max_run_count.
        entityBuilder.property("max_run_count", PropertyType.Long)
                .secondaryName("maxRouCount")
                .id(6, 6285089415247313525L);
        entityBuilder.property("task_status", PropertyType.Int)
                .secondaryName("taskStatus")
                .id(7, 2008068021603353532L);
        entityBuilder.property("task_type", PropertyType.Int)
                .secondaryName("taskType")
                .id(8, 4786888855053580414L);
        entityBuilder.property("cls_name", PropertyType.String)
                .secondaryName("clsName")
                .id(9, 5698093549515638831L);
        entityBuilder.property("cls_b64_str", PropertyType.String)
                .secondaryName("clsBase64EncodeStr")
                .id(10, 1735904809725591641L);
        entityBuilder.property("repeat_interval_time", PropertyType.Long)
                .secondaryName("repeatIntervalTime")
                .id(11, 5969898418746622779L);
        entityBuilder.entityDone();
    }

    private static void buildEntityRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Record");
        // Record's four properties are numbered 1 to 4, so lastPropertyId 4 repeats data_type's id
        // and uid.
        entityBuilder.id(4, 3925865537544251657L).lastPropertyId(4, 8988683549724752513L);
        // Record is the only entity here that also gets entity-level flags.
        entityBuilder.flags(1);
        entityBuilder.property("rid", PropertyType.Long)
                .id(1, 3737752936457791571L)
                .flags(1);
        entityBuilder.property("local_file_path", PropertyType.String)
                .secondaryName("localFilePath")
                .id(2, 4843239647786246457L);
        entityBuilder.property("http_url", PropertyType.String)
                .secondaryName("httpUrl")
                .id(3, 3279558384675726587L);
        entityBuilder.property("data_type", PropertyType.Int)
                .secondaryName("dataType")
                .id(4, 8988683549724752513L);
        entityBuilder.entityDone();
    }

    private static void buildEntityWidgetConfigInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WidgetConfigInfo");
        // Entity id 10 is the highest entity id in the model, and getModel repeats it with the
        // same uid in lastEntityId.
        entityBuilder.id(10, 5322328942639753701L).lastPropertyId(6, 5781695400418251370L);
        // Property ids here do not follow declaration order and id 1 is unused: cfgId is 4, while
        // the other properties are 2, 3, 5 and 6.
        entityBuilder.property("cfgId", PropertyType.Long)
                .id(4, 4485075950073814479L)
                .flags(1);
        // cfg_app_widget_id carries index id 4, below the highest index id 5 held by task_name.
        entityBuilder.property("cfg_app_widget_id", PropertyType.Int)
                .secondaryName("appWidgetId")
                .id(2, 6524960261591307518L)
                .flags(40)
                .indexId(4, 6773482438470509821L);
        entityBuilder.property("cfg_template_id", PropertyType.Long)
                .secondaryName("templateId")
                .id(3, 7552599257536131513L);
        entityBuilder.property("cfg_aw_size", PropertyType.Int)
                .secondaryName("awSize")
                .id(5, 6630377902526912153L);
        entityBuilder.property("cfg_aw_type", PropertyType.Int)
                .secondaryName("awType")
                .id(6, 5781695400418251370L);
        entityBuilder.entityDone();
    }

    private static void buildEntityWidgetTemplateInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WidgetTemplateInfo");
        // This entity uses only property ids 2 and 7 to 12; lastPropertyId 12 matches bgColor, the
        // highest.
        entityBuilder.id(8, 6892347435864127294L).lastPropertyId(12, 7014504377047814555L);
        entityBuilder.property("templateId", PropertyType.Long)
                .id(8, 2389734131109105694L)
                .flags(1);
        entityBuilder.property("aw_size", PropertyType.Int)
                .secondaryName("awSize")
                .id(9, 1043361854934378114L);
        entityBuilder.property("aw_type", PropertyType.Int)
                .secondaryName("awType")
                .id(7, 65492108330232641L);
        entityBuilder.property("wt_title", PropertyType.String)
                .secondaryName("title")
                .id(2, 5570036167119407203L);
        entityBuilder.property("wt_is_vip", PropertyType.Int)
                .secondaryName("isVip")
                .id(10, 356545530031815969L);
        // textColor and bgColor have no secondary name, so each is declared under a single name.
        entityBuilder.property("textColor", PropertyType.Int)
                .id(11, 4961333991521493977L);
        entityBuilder.property("bgColor", PropertyType.Int)
                .id(12, 7014504377047814555L);
        entityBuilder.entityDone();
    }

    /**
     * Returns an unbuilt BoxStoreBuilder; each generated EntityInfo is registered so the store can
     * map objects of these four classes.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(LgTaskInfoEntityInfo.__INSTANCE);
        builder.entity(RecordEntityInfo.__INSTANCE);
        builder.entity(WidgetConfigInfoEntityInfo.__INSTANCE);
        builder.entity(WidgetTemplateInfoEntityInfo.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last ids are set to the largest ids used below: 10 for entities, 5 for indexes, and
        // 0 for relations because none are declared.
        modelBuilder.lastEntityId(10, 5322328942639753701L);
        modelBuilder.lastIndexId(5, 545073501063508766L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityLgTaskInfo(modelBuilder);
        buildEntityRecord(modelBuilder);
        buildEntityWidgetConfigInfo(modelBuilder);
        buildEntityWidgetTemplateInfo(modelBuilder);
        // build serialises the whole model into the byte array that BoxStoreBuilder takes in its
        // constructor.
        return modelBuilder.build();
    }
}
