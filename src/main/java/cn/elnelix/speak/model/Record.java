/*
 * Stores a record's local file path, remote URL and data type as an ObjectBox entity that can also
 * go through Java serialization. RecordCursor reads these getters on put and sets rid afterwards.
 */
package cn.elnelix.speak.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

import java.io.Serializable;

@Entity
public class Record implements Serializable {
    private  static final long serialVersionUID = 1L;
    /**
     * rid is the entity's ID. It stays 0 until the first put replaces it with the stored ID.
     */
    @Id
    private long rid;
    /**
     * The stored name local_file_path is fixed here, so it does not follow the Java field name;
     * the other fields work the same way.
     */
    @NameInDb("local_file_path")
    private String localFilePath;
    @NameInDb("http_url")
    private String httpUrl;
    @NameInDb("data_type")
    private int dataType;

    /**
     * The no-argument constructor lets the store create instances when it reads records back.
     */
    public Record() {
    }

    public long getRid() {
        return rid;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public int getDataType() {
        return dataType;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
