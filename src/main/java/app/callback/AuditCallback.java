/*
 * Callbacks for audit actions on a list item, each given the item's id and its position.
 */
package app.callback;

public interface AuditCallback {
    void auditPass(String id, int position);

    void unPass(String id, int position);

    void unBind(String id, int position);
}
